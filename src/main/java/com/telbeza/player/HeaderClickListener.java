/*
 * Opens the header's player when the player header is tapped.
 */
package com.telbeza.player;

import android.app.Activity;
import android.view.View;

import com.telbeza.sportapp.parentActivity;

class HeaderClickListener implements View.OnClickListener {
	final playerHeaderView header;

	HeaderClickListener(playerHeaderView playerheaderview) {
		header = playerheaderview;
	}

	@Override
	public void onClick(View v) {
		// The header's own context is used when it is a parentActivity. Otherwise the activity is
		// found from the tapped view's context, and nothing happens if neither is a
		// parentActivity.
		if (header.context!= null && header.context instanceof parentActivity){
			((parentActivity)header.context).openPlayer(header.player);
		}
		else {
			Activity current = playerHeaderView.findActivity(v.getContext());

			if(current!=null && current instanceof parentActivity){
				((parentActivity)current).openPlayer(header.player);
			}
		}
	}

}
