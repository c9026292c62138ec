/*
 * Opens TournamentClubsActivity from the single tournament screen, passing the tournament; the
 * intent is built on the screen's activity field and started through the screen.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class TournamentSingleClubsClickListener implements View.OnClickListener {
	final TournamentSingleActivity activity;

	TournamentSingleClubsClickListener(TournamentSingleActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity.activity,
				TournamentClubsActivity.class);
		i.putExtra("tournament", activity.tournament);
		activity.startActivity(i);
	}
}
