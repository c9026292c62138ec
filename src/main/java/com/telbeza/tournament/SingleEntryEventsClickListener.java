/*
 * Opens the entry events screen for the single tournament activity's tournament, passed as the
 * "tournament" extra, using activity.activity as the intent's context.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class SingleEntryEventsClickListener implements View.OnClickListener {

    final TournamentSingleActivity activity;

    SingleEntryEventsClickListener(final TournamentSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        Intent intent = new Intent(activity.activity, TournamentEntryEventsActivity.class);
        intent.putExtra("tournament", activity.tournament);
        activity.startActivity(intent);
    }
}
