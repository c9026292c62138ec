/*
 * Click handler that forwards the clicked view to SearchTournamentsActivity.btnClear_Click.
 */
package com.telbeza.search;

import android.view.View;

class TournamentClickListener implements View.OnClickListener {
	final SearchTournamentsActivity activity;
	TournamentClickListener(SearchTournamentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.btnClear_Click(v);
	}

}
