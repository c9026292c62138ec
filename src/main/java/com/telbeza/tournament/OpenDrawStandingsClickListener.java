/*
 * Opens the draw standings screen. The tournament, draw and club team extras are read from the
 * overview at click time, so each tap sends their current values.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class OpenDrawStandingsClickListener implements View.OnClickListener {
    final TournamentDrawOverviewActivity activity;

    OpenDrawStandingsClickListener(TournamentDrawOverviewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, TournamentDrawStandingsActivity.class);
        intent.putExtra("tournament", activity.tournament);
        intent.putExtra("draw", activity.draw);
        intent.putExtra("clubTeam", activity.clubTeam);
        activity.startActivity(intent);
    }
}
