/*
 * Opens the tournament-player screen for a tapped tournament row, after copying that tournament's
 * player id onto the activity's player.
 */
package com.telbeza.player;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.tournament.TournamentSummary;

class TournamentClickListener implements AdapterView.OnItemClickListener {
    final PlayerProfileTournamentsActivity activity;

    TournamentClickListener(PlayerProfileTournamentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);

        // Exact class check, so year header rows are ignored; nothing opens when the activity has
        // no player.
        if ( item.getClass() == TournamentSummary.class ) {
            TournamentSummary tourn = (TournamentSummary)item;
            if ( activity.player != null ) {
                activity.player.setTournamentPlayerId(tourn.getPlayerId());
                activity.openTournamentPlayer(tourn, activity.player);
            }
        }
    }
}
