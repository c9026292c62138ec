/*
 * Opens the seedings choice screen for the single tournament activity's tournament, passed as the
 * "tournament" extra, using activity.activity as the context.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class SingleSeedingsClickListener implements View.OnClickListener {

    final TournamentSingleActivity activity;

    SingleSeedingsClickListener(final TournamentSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        Intent i = new Intent(activity.activity, TournamentSeedingsChoiceActivity.class);
        i.putExtra("tournament", activity.tournament);
        activity.startActivity(i);
    }
}
