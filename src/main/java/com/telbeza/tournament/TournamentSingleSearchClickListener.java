/*
 * Opens TournamentSearchActivity from the single tournament screen, passing the tournament as the
 * "tournament" extra; the intent is built on the screen's activity field.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class TournamentSingleSearchClickListener implements View.OnClickListener {
	final TournamentSingleActivity activity;

	TournamentSingleSearchClickListener(TournamentSingleActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity.activity,
				TournamentSearchActivity.class);
		i.putExtra("tournament", activity.tournament);
		activity.startActivity(i);
	}
}
