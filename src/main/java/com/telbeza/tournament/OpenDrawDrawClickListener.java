/*
 * Starts TournamentDrawDrawActivity for the overview's current tournament and draw, which are
 * passed under the extra keys "tournament" and "draw".
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class OpenDrawDrawClickListener implements View.OnClickListener {
    final TournamentDrawOverviewActivity activity;

    OpenDrawDrawClickListener(TournamentDrawOverviewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, TournamentDrawDrawActivity.class);
        intent.putExtra("tournament", activity.tournament);
        intent.putExtra("draw", activity.draw);
        activity.startActivity(intent);
    }
}
