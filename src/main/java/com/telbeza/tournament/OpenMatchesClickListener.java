/*
 * Opens the tournament matches screen, passing the tournament as the "tournament" extra and
 * starting it through the parent activity.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class OpenMatchesClickListener implements View.OnClickListener {
    final TournamentParentActivity activity;

    OpenMatchesClickListener(TournamentParentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity.activity, TournamentMatchesActivity.class);
        intent.putExtra("tournament", activity.tournament);
        activity.startActivity(intent);
    }
}
