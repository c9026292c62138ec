/*
 * Handles a tap on the club favourite button: a logged-in user sees the button flip at once while
 * a background thread saves the change, and anyone else gets a toast asking them to log in.
 */
package com.telbeza.tournament;

import android.view.View;

import com.telbeza.tennisTE.R;

class TournamentClubFavouriteClickListener implements View.OnClickListener {
	final TournamentClubActivity activity;

	TournamentClubFavouriteClickListener(TournamentClubActivity a) {
		activity = a;
	}

	@Override
	public void onClick(final View v) {
		if (activity.app.isLoggedIn()) {
			// The old state is read before the button flips, so the update thread gets the value
			// to invert and to restore if saving fails.
			final boolean favourite = activity.club.isFavourite();
			activity.favouriteButton3.setActive(!favourite);
			new Thread(new TournamentFavouriteUpdateRunnable(this, favourite)).start();
		} else {
			activity.showToast(TournamentClubActivity.instance
					.getString(R.string.loginToAddToFavourites));
		}
	}
}
