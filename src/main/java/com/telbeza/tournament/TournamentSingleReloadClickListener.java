/*
 * Forwards a tap on the reload control to the activity's reload, passing the tapped view
 * unchanged.
 */
package com.telbeza.tournament;

import android.view.View;

class TournamentSingleReloadClickListener implements View.OnClickListener {
	final TournamentSingleActivity activity;

	TournamentSingleReloadClickListener(TournamentSingleActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.reload(v);
	}
}
