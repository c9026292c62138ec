package com.telbeza.clubteam;

import android.content.Intent;
import android.view.View;

/**
 * Listener for the matches button.
 */
class MatchesClickListener implements View.OnClickListener {
    /** The activity. */
    final ClubTeamActivity activity;

    /**
     * Instantiates a new matches click listener.
     * 
     * @param clubTeamActivity
     *            The {@link ClubTeamActivity}
     */
    MatchesClickListener(ClubTeamActivity clubTeamActivity) {
        activity = clubTeamActivity;
    }

    @Override
    public void onClick(View v) {
        // ClubTeamMatchesActivity sets this tournament on the club team again.
        final Intent intent = new Intent(activity, ClubTeamMatchesActivity.class);
        intent.putExtra("clubTeam", activity.clubTeam);
        intent.putExtra("tournament", activity.tournament);
        activity.startActivity(intent);
    }
}
