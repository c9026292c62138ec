/*
 * Watches the search box and empties the club result list once the text is cleared.
 */
package com.telbeza.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Emptying the search box clears the club results of the previous query.
 */
class SearchTextWatcher implements TextWatcher {
	final SearchClubAndLeagueActivity activity;

	SearchTextWatcher(SearchClubAndLeagueActivity act) {
		activity = act;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The null check covers the time before any search has filled clubs. A partly deleted
		// query keeps its results; only empty text clears them.
		if (TextUtils.isEmpty(s) && activity.clubs != null) {
			activity.clubs.clear();
			// The adapter is told after clearing so the list redraws without the old rows.
			activity.clubAdapter.notifyDataSetChanged();
		}
	}
}
