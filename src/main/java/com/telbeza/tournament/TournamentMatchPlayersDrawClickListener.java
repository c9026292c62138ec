/*
 * Forwards a tap on a draw control to the activity's goToDraw, passing the tapped view unchanged.
 */
package com.telbeza.tournament;

import android.view.View;

class TournamentMatchPlayersDrawClickListener implements View.OnClickListener {
	final TournamentMatchPlayersActivity activity;

	TournamentMatchPlayersDrawClickListener(TournamentMatchPlayersActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.goToDraw(v);
	}
}
