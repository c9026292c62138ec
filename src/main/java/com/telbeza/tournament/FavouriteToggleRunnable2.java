/*
 * Runs off the UI thread to store the new favourite state for the logged-in user. If the call
 * reports failure, it shows a matching error toast and posts FavouriteUpdateRunnable to the UI
 * thread to put the button back.
 */
package com.telbeza.tournament;

import com.telbeza.sportapp.ApplicationController;
import com.telbeza.tennisTE.R;

class FavouriteToggleRunnable2 implements Runnable {
	final FavouriteClickListener2 parent;
	final boolean removing;
	
	FavouriteToggleRunnable2(FavouriteClickListener2 parent, boolean removing) {
		this.parent = parent;
		this.removing = removing;
	}

	@Override
	public void run() {
		if (!this.parent.activity.app.getLoginUser().setTournamentFavourite(this.parent.activity.tournament, !this.removing)) {
			String msg;
			if (this.removing) {
				msg = ApplicationController.getAppContext().getString(R.string.failedToRemoveFromFavourites);
			} else {
				msg = ApplicationController.getAppContext().getString(R.string.failedToAddToFavourites);
			}
			this.parent.activity.showToast(msg);
			this.parent.activity.runOnUiThread(new FavouriteUpdateRunnable(this));
		}
	}

}
