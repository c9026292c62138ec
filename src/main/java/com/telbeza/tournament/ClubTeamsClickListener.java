/*
 * Opens the club teams screen, handing over the activity's current club and tournament as intent
 * extras, which are read at click time.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

import com.telbeza.club.ClubTeamsActivity;

class ClubTeamsClickListener implements View.OnClickListener {
	final TournamentClubActivity activity;
	
	ClubTeamsClickListener(TournamentClubActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, ClubTeamsActivity.class);
		intent.putExtra("club", activity.club);
		intent.putExtra("tournament", activity.tournament);
		activity.startActivity(intent);
	}
}
