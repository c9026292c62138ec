/*
 * Opens the player screen for the activity's current player and tournament when the attached view
 * is clicked, with null as the third argument.
 */
package com.telbeza.tournament;

import android.view.View;

class PlayerClickListener implements View.OnClickListener {
    final TournamentPlayerActivity activity;

    PlayerClickListener(TournamentPlayerActivity a) {
        activity = a;
    }

    public void onClick(View onView) {
        activity.openPlayer(activity.player, activity.tournament, null);
    }
}
