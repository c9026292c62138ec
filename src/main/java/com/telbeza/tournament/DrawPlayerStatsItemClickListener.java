/*
 * Handles taps in the draw player statistics list by opening the tournament player screen for the
 * tapped row.
 */
package com.telbeza.tournament;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.player.Player;

class DrawPlayerStatsItemClickListener implements AdapterView.OnItemClickListener {
    final TournamentDrawPlayerStatsActivity activity;

    DrawPlayerStatsItemClickListener(TournamentDrawPlayerStatsActivity a) {
        activity = a;
    }


    public void onItemClick(AdapterView<?> a, View iView, int position, long theID) {
        Object item = a.getItemAtPosition(position);
        // A row opens only when its item's class is exactly Player and the activity has a
        // tournament, so a Player subclass does not match; any other tap does nothing.
        if(item.getClass() == Player.class && activity.tournament != null) {
            activity.openTournamentPlayer(activity.tournament, (Player) item);
        }
    }
}
