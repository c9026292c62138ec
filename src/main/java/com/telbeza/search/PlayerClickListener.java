/*
 * Item click handler for the player search list that hands the tapped player to the activity's
 * openPlayer.
 */
package com.telbeza.search;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.player.Player;

class PlayerClickListener implements AdapterView.OnItemClickListener {
	final SearchPlayerActivity activity;
	
	PlayerClickListener(SearchPlayerActivity act) {
		activity = act;
	}

	@Override
	public void onItemClick(AdapterView view, View v, int position, long id) {
		Object o = view.getItemAtPosition(position);
	        
	        // This is an exact class check, so items of any other class, subclasses included, are
	        // ignored.
	        if (o.getClass() == Player.class) {
		        Player player = (Player) o;
		        activity.openPlayer(player);
	      	}
	}
}
