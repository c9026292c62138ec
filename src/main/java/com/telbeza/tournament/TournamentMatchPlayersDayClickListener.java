/*
 * Forwards a tap on a day control to the activity's goToDay, passing the tapped view unchanged.
 */
package com.telbeza.tournament;

import android.view.View;

class TournamentMatchPlayersDayClickListener implements View.OnClickListener {
	final TournamentMatchPlayersActivity activity;

	TournamentMatchPlayersDayClickListener(TournamentMatchPlayersActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.goToDay(v);
	}
}
