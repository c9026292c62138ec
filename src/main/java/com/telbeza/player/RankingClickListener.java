/*
 * Opens the ranking history screen for a tapped Ranking row, passing the ranking and the
 * activity's player as intent extras under the keys ranking and player.
 */
package com.telbeza.player;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.ranking.Ranking;

class RankingClickListener implements AdapterView.OnItemClickListener {
    final PlayerProfileMultipleRankActivity activity;

    RankingClickListener(PlayerProfileMultipleRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);

        // Exact class check, so rows of any other class do nothing when tapped.
        if ( item.getClass() == Ranking.class ) {
            Ranking ranking = (Ranking)item;

            final Intent intent = new Intent(PlayerProfileMultipleRankActivity.instance, PlayerRankingHistoryActivity.class);
            intent.putExtra("ranking", ranking);
            intent.putExtra("player", activity.player);
            activity.startActivity(intent);
        }
    }
}
