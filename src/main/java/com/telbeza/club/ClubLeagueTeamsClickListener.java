/*
 * Click handler on the club overview screen that opens the league teams screen, passing the
 * overview's club and the teams navigation option as intent extras.
 */
package com.telbeza.club;

import android.content.Intent;
import android.view.View;

/**
 * The Class ClubLeagueTeamsClickListener.
 */
class ClubLeagueTeamsClickListener implements View.OnClickListener {

    /**
     * The club is read from this activity at click time, not when the listener is built.
     */
    final ClubOverviewActivity activity;

    ClubLeagueTeamsClickListener(ClubOverviewActivity uiActivity) {
        activity = uiActivity;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(activity, ClubLeagueTeamsActivity.class);
        intent.putExtra("club", activity.club);
        intent.putExtra("navOption", ClubLeagueTeamsActivity.NAV_TEAMS);
        activity.startActivity(intent);
    }
}
