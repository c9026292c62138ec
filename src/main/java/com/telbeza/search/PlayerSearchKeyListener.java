/*
 * Key handler that runs the player search when Enter is pressed in the query field.
 */
package com.telbeza.search;

import android.view.KeyEvent;
import android.view.View;

class PlayerSearchKeyListener implements View.OnKeyListener {
	final SearchPlayerActivity activity;
	PlayerSearchKeyListener(SearchPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acting only on ACTION_DOWN keeps the key-up from searching a second time; other keys
        // return false and go on to the field.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
        		(keyCode == KeyEvent.KEYCODE_ENTER)) {
        	activity.loadPlayerSearch(v);
        	return true;
        }
        return false;
	}
	
}
