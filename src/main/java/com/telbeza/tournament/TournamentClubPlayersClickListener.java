/*
 * Opens ClubPlayersActivity from the tournament club screen on a tap, passing the current
 * tournament and club as the "tournament" and "club" intent extras.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

import com.telbeza.club.ClubPlayersActivity;

class TournamentClubPlayersClickListener implements View.OnClickListener {
	final TournamentClubActivity activity;

	TournamentClubPlayersClickListener(TournamentClubActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		// switch to ClubPlayersActivity
		Intent i = new Intent(activity, ClubPlayersActivity.class);
		i.putExtra("tournament", activity.tournament);
		i.putExtra("club", activity.club);
		activity.startActivity(i);
	}
}
