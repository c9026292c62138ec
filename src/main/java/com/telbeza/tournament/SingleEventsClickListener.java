/*
 * Opens the events of the single tournament activity's tournament, using activity.activity as the
 * intent's context: leagues go to the events list and all other tournaments go to the draws
 * screen.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class SingleEventsClickListener implements View.OnClickListener {

    final TournamentSingleActivity activity;

    SingleEventsClickListener(final TournamentSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        Intent intent;

        // Only the draws screen also gets an eventPosition extra, set to -1.
        if (activity.tournament.isLeague()) {
            intent = new Intent(activity.activity, TournamentEventsActivity.class);
            intent.putExtra("tournament", activity.tournament);
        } else {
            intent = new Intent(activity.activity, TournamentDrawsActivity.class);
            intent.putExtra("tournament", activity.tournament);
            intent.putExtra("eventPosition", -1);
        }

        activity.startActivity(intent);
    }
}
