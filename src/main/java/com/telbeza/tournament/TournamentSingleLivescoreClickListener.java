/*
 * Opens LivescoreActivity from the single tournament screen on a tap, passing the tournament as
 * the "tournament" extra; the intent is built on the screen's activity field.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

import com.telbeza.livescore.LivescoreActivity;

class TournamentSingleLivescoreClickListener implements View.OnClickListener {
	final TournamentSingleActivity activity;

	TournamentSingleLivescoreClickListener(TournamentSingleActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity.activity, LivescoreActivity.class);
		i.putExtra("tournament", activity.tournament);
		activity.startActivity(i);
	}
}
