/*
 * Click handler that forwards the clicked view to SearchTournamentsActivity.btnSearch_Click.
 */
package com.telbeza.search;

import android.view.View;

class TournamentSearchButtonListener implements View.OnClickListener {
	final SearchTournamentsActivity activity;
	TournamentSearchButtonListener(SearchTournamentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.btnSearch_Click(v);
	}

}
