package com.telbeza.tournament;

/**
 * Runs on the UI thread to put the favourite button back to its state before the optimistic
 * toggle.
 */
class TournamentFavouriteRefreshRunnable implements Runnable {
	final TournamentFavouriteUpdateRunnable updateRunnable;

	TournamentFavouriteRefreshRunnable(TournamentFavouriteUpdateRunnable a) {
		updateRunnable = a;
	}

	@Override
	public void run() {
		// restore the button state after the update failed
		updateRunnable.owner.activity.favouriteButton3
				.setActive(updateRunnable.wasFavourite);
	}
}
