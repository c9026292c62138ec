/*
 * Opens TournamentWinnersActivity from the single tournament screen, passing the tournament as the
 * "tournament" extra; the intent is built on the screen's activity field.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class TournamentSingleWinnersClickListener implements View.OnClickListener {
	final TournamentSingleActivity activity;

	TournamentSingleWinnersClickListener(TournamentSingleActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity.activity,
				TournamentWinnersActivity.class);
		i.putExtra("tournament", activity.tournament);
		activity.startActivity(i);
	}
}
