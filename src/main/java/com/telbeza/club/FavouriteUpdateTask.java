/*
 * Background runnable that asks the logged-in user to set or clear the club favourite. If that
 * call returns false, it shows a failure toast matching the direction and posts a
 * FavouriteRetryTask to the UI thread to restore the button.
 */
package com.telbeza.club;

import com.telbeza.sportapp.ActiveIconButton;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.tennisTE.R;

/**
 * The Class FavouriteUpdateTask.
 */
class FavouriteUpdateTask implements Runnable {
    final FavouriteClickListener owner;

    /**
     * True when the club was a favourite before the click, so the call passes false to clear it.
     */
    final boolean removing;

    final ActiveIconButton button;

    FavouriteUpdateTask(FavouriteClickListener clickListener, boolean isRemoving,
                        ActiveIconButton btn) {
        owner = clickListener;
        removing = isRemoving;
        button = btn;
    }

    @Override
    public void run() {
        if (!owner.activity.app.getLoginUser().setClubFavourite(owner.activity.club,
                !removing)) {
            if (removing) {
                owner.activity.showToast(ApplicationController.getAppContext().getString(
                        R.string.failedToRemoveFromFavourites));
            } else {
                owner.activity.showToast(ApplicationController.getAppContext().getString(
                        R.string.failedToAddToFavourites));
            }

            owner.activity.runOnUiThread(new FavouriteRetryTask(this));
        }
    }
}
