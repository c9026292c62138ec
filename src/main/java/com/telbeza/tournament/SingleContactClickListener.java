/*
 * Opens the contact screen for the single tournament activity's tournament, sending both the
 * tournament and a location derived from it by toLocation as extras, with activity.activity as the
 * context.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class SingleContactClickListener implements View.OnClickListener {

    final TournamentSingleActivity activity;

    SingleContactClickListener(final TournamentSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        Intent intent = new Intent(activity.activity, TournamentContactActivity.class);
        intent.putExtra("tournament", activity.tournament);
        intent.putExtra("location", activity.tournament.toLocation());
        activity.startActivity(intent);
    }
}
