/*
 * Opens the entry events screen for the parent activity's tournament. The intent is built from the
 * context held in activity.activity and started through the parent activity.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class OpenEntryEventsClickListener implements View.OnClickListener {
    final TournamentParentActivity activity;

    OpenEntryEventsClickListener(TournamentParentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity.activity, TournamentEntryEventsActivity.class);
        intent.putExtra("tournament", activity.tournament);
        activity.startActivity(intent);
    }
}
