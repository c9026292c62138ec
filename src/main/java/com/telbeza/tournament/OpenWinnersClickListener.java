/*
 * Opens the winners screen, passing the current tournament as the "tournament" extra and starting
 * it through the parent activity.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class OpenWinnersClickListener implements View.OnClickListener {
    final TournamentParentActivity activity;

    OpenWinnersClickListener(TournamentParentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity.activity, TournamentWinnersActivity.class);
        intent.putExtra("tournament", activity.tournament);
        activity.startActivity(intent);
    }
}
