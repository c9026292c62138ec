/*
 * Toggles the tournament's favourite flag for a logged-in user: the button switches at once and
 * the update runs on a new thread that is given the old state. Logged-out users only get a toast.
 */
package com.telbeza.tournament;

import android.view.View;

import com.telbeza.sportapp.ApplicationController;
import com.telbeza.tennisTE.R;

class FavouriteClickListener2 implements View.OnClickListener {
	final TournamentParentActivity activity;

	FavouriteClickListener2(TournamentParentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (this.activity.app.isLoggedIn()) {
			// Holds the state before the click; true means the tournament is currently a
			// favourite.
			boolean removing = this.activity.tournament.isUserFavourite();
			
			this.activity.favouriteButton.setActive(!removing);
			
			Thread t = new Thread(new FavouriteToggleRunnable2(this, removing));
			t.start();
		} else {
			this.activity.showToast(ApplicationController.getAppContext().getString(R.string.loginToAddToFavourites));
		}
	}

}
