/*
 * On any editor action, hides the soft keyboard using queryField's window token and consumes the
 * event; it does not start a search itself.
 */
package com.telbeza.search;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorActionListener2 implements TextView.OnEditorActionListener {
    final SearchOrganizationClubActivity activity;

    SearchEditorActionListener2(SearchOrganizationClubActivity act) {
    	activity = act;
    }

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		InputMethodManager inputManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    	inputManager.hideSoftInputFromWindow(activity.queryField.getWindowToken(), 0);
    	// True is returned whatever the actionId or event, so every action counts as handled.
    	return true;
	}
}
