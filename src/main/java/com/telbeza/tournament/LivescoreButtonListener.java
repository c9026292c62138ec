/*
 * Opens the live score screen for the parent activity's tournament, passing it as the "tournament"
 * extra.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

import com.telbeza.livescore.LivescoreActivity;

class LivescoreButtonListener implements View.OnClickListener {
	final TournamentParentActivity activity;
	
	LivescoreButtonListener(TournamentParentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity.activity, LivescoreActivity.class);
		i.putExtra("tournament", activity.tournament);
		activity.startActivity(i);
	}

}
