/*
 * Toggles the draw as a favourite for a logged-in user; anyone not logged in gets a toast asking
 * them to log in.
 */
package com.telbeza.tournament;

import android.view.View;

import com.telbeza.tennisTE.R;

class FavouriteClickListener implements View.OnClickListener {
    final TournamentDrawOverviewActivity activity;

    FavouriteClickListener(TournamentDrawOverviewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if(activity.app.isLoggedIn()) {
            // The button is flipped first so the screen responds at once; the server call then
            // runs on a new thread.
            activity.favouriteButton4.setActive(!activity.draw.isSubscribed());
            new Thread(new FavouriteToggleRunnable(this)).start();
        } else {
            activity.showToast(TournamentDrawOverviewActivity.instance.getString(R.string.loginToAddToFavourites));
        }
    }
}
