/*
 * Forwards a click to the owning activity's loadClubSearch and passes the clicked view along.
 */
package com.telbeza.search;

import android.view.View;

/**
 * Runs the club search for the text in the search box.
 */
class SearchClickListener implements View.OnClickListener {
	final SearchClubAndLeagueActivity activity;

	SearchClickListener(SearchClubAndLeagueActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.loadClubSearch(v);
	}
}
