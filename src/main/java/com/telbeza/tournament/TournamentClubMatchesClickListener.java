/*
 * Opens ClubMatchesActivity from the tournament club screen, passing the current club and
 * tournament as the "club" and "tournament" intent extras.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

import com.telbeza.club.ClubMatchesActivity;

class TournamentClubMatchesClickListener implements View.OnClickListener {
	final TournamentClubActivity activity;

	TournamentClubMatchesClickListener(TournamentClubActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, ClubMatchesActivity.class);
		i.putExtra("club", activity.club);
		i.putExtra("tournament", activity.tournament);
		activity.startActivity(i);
	}
}
