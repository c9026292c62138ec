/*
 * Click listener for the ranking entry on the player profile. It picks a screen based on how many
 * rankings the player has.
 */
package com.telbeza.player;

import android.content.Intent;
import android.view.View;

import com.telbeza.ranking.Ranking;
import com.telbeza.tennisTE.R;

class PlayerRankingClickListener implements View.OnClickListener {
    final PlayerProfileActivity activity;

    PlayerRankingClickListener(PlayerProfileActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // With more than one ranking, the whole list opens the multiple-rank screen. With exactly
        // one, the ranking-history screen opens for that ranking. With null or no rankings, a "no
        // info" toast is shown.
        if (this.activity.player.getRankings() != null && this.activity.player.getRankings().size() > 1) {
            Intent intent = new Intent(PlayerProfileActivity.instance, PlayerProfileMultipleRankActivity.class);
            intent.putExtra("rankingArray", this.activity.player.getRankings());
            intent.putExtra("player", this.activity.player);
            this.activity.startActivity(intent);
            return;
        }
        if (this.activity.player.getRankings() != null && this.activity.player.getRankings().size() == 1) {
            Intent intent = new Intent(PlayerProfileActivity.instance, PlayerRankingHistoryActivity.class);
            // The single element must be a Ranking, or this cast throws.
            intent.putExtra("ranking", (Ranking) this.activity.player.getRankings().get(0));
            intent.putExtra("player", this.activity.player);
            this.activity.startActivity(intent);
            return;
        }
        this.activity.showToast(PlayerProfileActivity.instance.getString(R.string.noinfoatthismoment));
    }
}
