/*
 * Opens the tournament players screen with the tournament as its only extra, using the context
 * held in activity.activity.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class OpenPlayersClickListener implements View.OnClickListener {
    final TournamentParentActivity activity;

    OpenPlayersClickListener(TournamentParentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity.activity, TournamentPlayersActivity.class);
        intent.putExtra("tournament", activity.tournament);
        activity.startActivity(intent);
    }
}
