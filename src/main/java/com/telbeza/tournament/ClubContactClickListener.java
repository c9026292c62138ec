/*
 * Opens the tournament contact screen for the activity's club, passing the tournament, the club
 * and the club's location as extras; the club must be set before a click.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class ClubContactClickListener implements View.OnClickListener {
	final TournamentClubActivity activity;
	
	ClubContactClickListener(TournamentClubActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, TournamentContactActivity.class);
		intent.putExtra("tournament", activity.tournament);
		intent.putExtra("club", activity.club);
		intent.putExtra("location", activity.club.getLocation());
		activity.startActivity(intent);
	}
}
