/*
 * Opens ClubTeamPlayersActivity on click, passing the activity's current club team and tournament
 * as intent extras under the keys clubTeam and tournament.
 */
package com.telbeza.clubteam;

import android.content.Intent;
import android.view.View;

class PlayersButtonListener implements View.OnClickListener {
	final ClubTeamActivity activity;
    
    PlayersButtonListener(ClubTeamActivity activity) {
    	this.activity = activity;
    }
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ClubTeamPlayersActivity.class);
		intent.putExtra("clubTeam", activity.clubTeam);
		intent.putExtra("tournament", activity.tournament);
		activity.startActivity(intent);
	}
}
