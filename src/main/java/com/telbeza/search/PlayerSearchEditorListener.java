/*
 * Handles any editor action on the player search field by starting the search with that field and
 * then hiding the soft keyboard.
 */
package com.telbeza.search;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class PlayerSearchEditorListener implements TextView.OnEditorActionListener {
	final SearchPlayerActivity activity;
	
	PlayerSearchEditorListener(SearchPlayerActivity act) {
		activity = act;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	    activity.loadPlayerSearch(v);
	    
	    InputMethodManager inputManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
	    
	    // Returning true marks the action as handled, so the default IME handling does not run.
	    return true;
	}
}
