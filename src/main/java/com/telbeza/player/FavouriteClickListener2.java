/*
 * Handles a tap on the player header's favourite button. It recolours the button at once, then
 * starts a background thread that asks the logged-in user to toggle the player's favourite state.
 */
package com.telbeza.player;

import android.view.View;

import com.telbeza.tennisTE.R;

class FavouriteClickListener2 implements View.OnClickListener 
{
	final playerHeaderView header;
		FavouriteClickListener2(playerHeaderView playerheaderview) 
	{
		header = playerheaderview;
		
	}

	public void onClick(View view) {
	boolean wasFav = header
	.getController().getLoginUser().isFavouritePlayer(header.player);

	// The colour already shows the new state before the server call runs: a player who was a
	// favourite gets the inactive colour, any other player gets the active one.
	if (wasFav) {
		header.favButton.setTextColor(header.getController().getResources()
				.getColor(R.color.rootbuttonIconInactive));
	} else {
		header.favButton.setTextColor(header.getController().getResources()
				.getColor(R.color.rootbuttonIcon));
	}
	
	Thread thread = new Thread(new FavouriteToggleTask2 ( this,wasFav));
	thread.start();

	
	
	}

	

	

}
