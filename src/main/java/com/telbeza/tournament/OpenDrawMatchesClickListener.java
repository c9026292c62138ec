/*
 * Starts the draw matches screen with the tournament, draw and club team taken from the overview.
 * clubTeam may be null; DrawMatchesLoadTask sets a current team on its adapter only when one is
 * present.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class OpenDrawMatchesClickListener implements View.OnClickListener {
    final TournamentDrawOverviewActivity activity;

    OpenDrawMatchesClickListener(TournamentDrawOverviewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, TournamentDrawMatchesActivity.class);
        intent.putExtra("tournament", activity.tournament);
        intent.putExtra("draw", activity.draw);
        intent.putExtra("clubTeam", activity.clubTeam);
        activity.startActivity(intent);
    }
}
