/*
 * Starts the draw player statistics screen. It hands over the overview's tournament, draw and club
 * team under the same extra keys the other draw screen launchers use.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class OpenDrawPlayerStatsClickListener implements View.OnClickListener {
    final TournamentDrawOverviewActivity activity;

    OpenDrawPlayerStatsClickListener(TournamentDrawOverviewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, TournamentDrawPlayerStatsActivity.class);
        intent.putExtra("tournament", activity.tournament);
        intent.putExtra("draw", activity.draw);
        intent.putExtra("clubTeam", activity.clubTeam);
        activity.startActivity(intent);
    }
}
