/*
 * Opens the tournament teams screen for the single tournament activity's tournament, passed as the
 * "tournament" extra, using activity.activity as the context.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class SingleTeamsClickListener implements View.OnClickListener {

    final TournamentSingleActivity activity;

    SingleTeamsClickListener(final TournamentSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        Intent intent = new Intent(activity.activity, TournamentTeamsActivity.class);
        intent.putExtra("tournament", activity.tournament);
        activity.startActivity(intent);
    }
}
