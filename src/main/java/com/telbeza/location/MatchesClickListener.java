/*
 * Click handler that opens TournamentLocationMatchesActivity, passing the overview's tournament
 * and location on as intent extras.
 */
package com.telbeza.location;

import android.content.Intent;
import android.view.View;

class MatchesClickListener implements View.OnClickListener {
    final TournamentLocationOverviewActivity activity;

    MatchesClickListener(TournamentLocationOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TournamentLocationMatchesActivity.class);
        intent.putExtra("tournament", activity.tournament);
        intent.putExtra("location", activity.location);

        activity.startActivity(intent);
    }
}
