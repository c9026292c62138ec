package com.telbeza.clubteam;

import android.view.View;

/**
 * The listener for the info click.
 */
class ClubInfoClickListener implements View.OnClickListener {
	/** The activity. */
	final ClubTeamActivity activity;

	/**
	 * Instantiates a new listener.
	 * 
	 * @param clubTeamActivity
	 *            The {@link ClubTeamActivity}
	 */
    ClubInfoClickListener(ClubTeamActivity clubTeamActivity) {
        activity = clubTeamActivity;
    }

    @Override
    public void onClick(View v) {
        // Passes the team's club. The header only gets this listener when the club is not null.
        activity.openClub(activity.clubTeam.getClub());
    }
}
