/*
 * Opens the draw statistics screen with the overview's tournament, draw and clubTeam; it differs
 * from the player stats launcher only in its target activity class.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class OpenDrawStatisticsClickListener implements View.OnClickListener {
    final TournamentDrawOverviewActivity activity;

    OpenDrawStatisticsClickListener(TournamentDrawOverviewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, TournamentDrawStatisticsActivity.class);
        intent.putExtra("tournament", activity.tournament);
        intent.putExtra("draw", activity.draw);
        intent.putExtra("clubTeam", activity.clubTeam);
        activity.startActivity(intent);
    }
}
