/*
 * An editor listener that starts the club search from the keyboard's search key.
 */
package com.telbeza.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search action runs the club search; other actions keep their default handling.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final SearchClubAndLeagueActivity activity;

	SearchEditorActionListener(SearchClubAndLeagueActivity act) {
		activity = act;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			activity.loadClubSearch(v);
			// Returning true consumes the action. Returning false for other actions lets the
			// system run its default handling.
			return true;
		}
		return false;
	}
}
