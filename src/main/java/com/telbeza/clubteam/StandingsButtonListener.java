/*
 * Opens ClubTeamStandingsActivity on click, passing the club team and tournament as extras, plus
 * the team's event under the key draw.
 */
package com.telbeza.clubteam;

import android.content.Intent;
import android.view.View;

class StandingsButtonListener implements View.OnClickListener {
	final ClubTeamActivity activity;
    
    StandingsButtonListener(ClubTeamActivity activity) {
    	this.activity = activity;
    }
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ClubTeamStandingsActivity.class);
		intent.putExtra("clubTeam", activity.clubTeam);
		intent.putExtra("tournament", activity.tournament);
		intent.putExtra("draw", activity.clubTeam.getEvent());
		activity.startActivity(intent);
	}
}
