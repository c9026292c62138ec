/*
 * Runs off the main thread to set the header player's favourite flag to the opposite of wasFav,
 * and only logs the returned result.
 */
package com.telbeza.player;

import android.util.Log;

class FavouriteToggleTask2 implements Runnable {
	final FavouriteClickListener2 clicker;
	final boolean wasFav;
	

	FavouriteToggleTask2(FavouriteClickListener2 favouriteclicklistener, boolean flag) {
	clicker = favouriteclicklistener;
	wasFav= flag;
	}

	public void run() {
	boolean output = clicker.header.getController().getLoginUser().setPlayerFavourite(clicker.header.player,!wasFav);
	Log.i( "playerHeaderView", "Playerfav toggle result: " + output );
	}

}
