/*
 * Callback for the sliding panel library that changes the activity's handle icon. b sets the
 * collapse icon and hides the soft keyboard, d sets the expand icon, and the other callbacks do
 * nothing.
 */
package com.telbeza.search;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.telbeza.tennisTE.R;

class SlidingPanelListener2 implements com.wunderlist.slidinglayer.c {
    final SearchOrganizationClubActivity activity;

    SlidingPanelListener2(SearchOrganizationClubActivity act) {
    	activity = act;
    }

    @Override
    public void a() {

    }

    @Override
    public void b() {
    	activity.handleIcon.setImageResource(R.drawable.ic_action_collapse);
    	
       	// queryField can be null, so the keyboard is hidden only when it exists, since its window
       	// token is needed.
       	if (activity.queryField != null) {
	    	InputMethodManager inputManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	    	inputManager.hideSoftInputFromWindow(activity.queryField.getWindowToken(), 0);			
    	}
    }

    @Override
    public void c() {

    }

    @Override
    public void d() {
    	activity.handleIcon.setImageResource(R.drawable.ic_action_expand);
    }

    @Override
    public void e() {

    }

    @Override
    public void onClose() {

    }
}
