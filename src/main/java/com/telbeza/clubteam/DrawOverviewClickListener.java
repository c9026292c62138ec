/*
 * Draw button handler of the club team screen. It opens the draw overview with the team's
 * tournament and the team, and passes the team's event as the "draw" extra.
 */
package com.telbeza.clubteam;

import android.content.Intent;
import android.view.View;

import com.telbeza.tournament.TournamentDrawOverviewActivity;

/**
 * The Class DrawOverviewClickListener.
 */
class DrawOverviewClickListener implements View.OnClickListener {
	/** The activity. */
	final ClubTeamActivity activity;

	/**
	 * Instantiates a new draw click listener.
	 *
	 * @param clubTeamActivity            The {@link ClubTeamActivity}
	 */
    DrawOverviewClickListener(ClubTeamActivity clubTeamActivity) {
        activity = clubTeamActivity;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(activity, TournamentDrawOverviewActivity.class);
        // Uses the team's own tournament, which ClubTeamActivity.onCreate sets from the intent
        // tournament when the team had none.
        intent.putExtra("tournament", activity.clubTeam.getTournament());
        intent.putExtra("clubTeam", activity.clubTeam);
        intent.putExtra("draw", activity.clubTeam.getEvent());
        activity.startActivity(intent);
    }
}
