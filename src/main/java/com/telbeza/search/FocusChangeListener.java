/*
 * When its view gains focus, calls b(true) on the activity's slidingPanel; losing focus does
 * nothing.
 */
package com.telbeza.search;

import android.view.View;

class FocusChangeListener implements View.OnFocusChangeListener {
    final SearchOrganizationClubActivity activity;
 
    FocusChangeListener(SearchOrganizationClubActivity act) {
    	activity = act;
    }
    
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    	if (hasFocus) {
    		activity.slidingPanel.b(true);
    	}
    }
}
