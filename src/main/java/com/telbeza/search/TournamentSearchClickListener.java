/*
 * Click handler that forwards the clicked view to SearchTournamentsActivity.btnClear_Click.
 */
package com.telbeza.search;

import android.view.View;

class TournamentSearchClickListener implements View.OnClickListener {
	final SearchTournamentsActivity activity;
	TournamentSearchClickListener(SearchTournamentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.btnClear_Click(view);
	}

}
