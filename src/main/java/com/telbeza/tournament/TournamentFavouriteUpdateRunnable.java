/*
 * Runs on a background thread to save the inverted favourite state of the club; when saving fails
 * it shows a toast naming the failed action and posts TournamentFavouriteRefreshRunnable to the UI
 * thread to set the button back.
 */
package com.telbeza.tournament;

import com.telbeza.sportapp.ApplicationController;
import com.telbeza.tennisTE.R;

class TournamentFavouriteUpdateRunnable implements Runnable {
	final TournamentClubFavouriteClickListener owner;
	/**
	 * The state before the tap: the save asks for its inverse, and a failure restores it.
	 */
	final boolean wasFavourite;

	TournamentFavouriteUpdateRunnable(TournamentClubFavouriteClickListener a,
			boolean wasfav) {
		owner = a;
		wasFavourite = wasfav;
	}

	@Override
	public void run() {
		if (!owner.activity.app.getLoginUser().setClubFavourite(owner.activity.club,
				!wasFavourite)) {
			if (wasFavourite) {
				owner.activity
						.showToast(ApplicationController.getAppContext()
								.getString(R.string.failedToRemoveFromFavourites));
			} else {
				owner.activity
						.showToast(ApplicationController.getAppContext()
								.getString(R.string.failedToAddToFavourites));
			}
			owner.activity
					.runOnUiThread(new TournamentFavouriteRefreshRunnable(this));
		}
	}
}
