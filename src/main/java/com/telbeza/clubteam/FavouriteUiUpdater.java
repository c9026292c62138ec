package com.telbeza.clubteam;

/**
 * Posted to the UI thread so the favourite button is touched only from the main thread.
 */
class FavouriteUiUpdater implements Runnable {
	final FavouriteToggleTask owner;
	
	FavouriteUiUpdater(FavouriteToggleTask owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		// Restores the button state after the favourite update failed
		owner.owner.activity.favouriteButton2.setActive(owner.removing);
	}
}
