/*
 * Opens the tournament contact screen. It passes the tournament and the location built by
 * toLocation() as the extras "tournament" and "location".
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class OpenContactClickListener implements View.OnClickListener {
    final TournamentParentActivity activity;

    OpenContactClickListener(TournamentParentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity.activity, TournamentContactActivity.class);
        intent.putExtra("tournament", activity.tournament);
        intent.putExtra("location", activity.tournament.toLocation());
        activity.startActivity(intent);
    }
}
