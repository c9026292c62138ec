/*
 * Runs on a background thread and asks the login user to set the draw's favourite state to the
 * opposite of its current subscription.
 */
package com.telbeza.tournament;

import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;

class FavouriteToggleRunnable implements Runnable {
    final FavouriteClickListener owner;

    FavouriteToggleRunnable(FavouriteClickListener clickListener) {
        owner = clickListener;
    }

    public void run() {
        boolean isSubscribed = owner.activity.draw.isSubscribed();
        // A false result means the change failed. The state read before the call picks the
        // message: a draw that was subscribed reports that it could not be removed.
        if (!owner.activity.app.getLoginUser().setDrawFavourite(owner.activity.draw.getTournament(), owner.activity.draw, !isSubscribed)) {
            parentActivity p = owner.activity;
            if (isSubscribed) {
                p.showToast(ApplicationController.getAppContext().getString(R.string.failedToRemoveFromFavourites));
            } else {
                p.showToast(ApplicationController.getAppContext().getString(R.string.failedToAddToFavourites));
            }
        }
    }
}
