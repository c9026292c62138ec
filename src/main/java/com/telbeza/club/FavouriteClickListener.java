/*
 * Toggles the club's favourite state from the overview screen. For a logged-in user it flips the
 * button at once and runs the update on a new thread; otherwise it only shows a login toast.
 */
package com.telbeza.club;

import android.view.View;

import com.telbeza.sportapp.ActiveIconButton;
import com.telbeza.tennisTE.R;

/**
 * The Class FavouriteClickListener.
 */
class FavouriteClickListener implements View.OnClickListener {

    final ClubOverviewActivity activity;

    FavouriteClickListener(ClubOverviewActivity uiActivity) {
        activity = uiActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.app.isLoggedIn()) {
            final ActiveIconButton favouriteButton = (ActiveIconButton) v;
            // The state before the click tells the update task whether it is removing, and is what
            // the button reverts to if the update fails.
            final boolean isAlreadyFavourite = activity.club.isFavourite();
            favouriteButton.setActive(!isAlreadyFavourite);

            final FavouriteUpdateTask task = new FavouriteUpdateTask(this, isAlreadyFavourite,
                    favouriteButton);
            new Thread(task).start();
        } else {
            activity.showToast(activity.getString(R.string.loginToAddToFavourites));
        }
    }
}
