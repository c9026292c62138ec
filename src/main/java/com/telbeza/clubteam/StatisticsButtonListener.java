/*
 * Opens ClubTeamStatisticsActivity on click, handing over the activity's current club team and
 * tournament as intent extras keyed clubTeam and tournament.
 */
package com.telbeza.clubteam;

import android.content.Intent;
import android.view.View;

class StatisticsButtonListener implements View.OnClickListener {
	final ClubTeamActivity activity;
    
    StatisticsButtonListener(ClubTeamActivity activity) {
    	this.activity = activity;
    }
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ClubTeamStatisticsActivity.class);
		intent.putExtra("clubTeam", activity.clubTeam);
		intent.putExtra("tournament", activity.tournament);
		activity.startActivity(intent);
	}
}
