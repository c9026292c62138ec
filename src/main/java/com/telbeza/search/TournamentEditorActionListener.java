/*
 * Editor action handler that runs the activity's search for any action id or key event, then hides
 * the soft keyboard from the query input.
 */
package com.telbeza.search;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class TournamentEditorActionListener implements TextView.OnEditorActionListener {
	final SearchTournamentsActivity activity;
	TournamentEditorActionListener(SearchTournamentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		activity.performSearch();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.queryInput.getWindowToken(), 0);
		// Returning true marks every editor action as consumed, so the default action does not
		// also run.
		return true;
	}

}
