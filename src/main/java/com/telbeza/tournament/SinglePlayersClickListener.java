/*
 * Opens the tournament players screen for the single tournament activity's tournament, passed as
 * the "tournament" extra, using activity.activity as the intent's context.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

/* package */ class SinglePlayersClickListener implements View.OnClickListener {

    final TournamentSingleActivity activity;

    /* package */ SinglePlayersClickListener(final TournamentSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        Intent intent = new Intent(activity.activity, TournamentPlayersActivity.class);
        intent.putExtra("tournament", activity.tournament);
        activity.startActivity(intent);
    }
}
