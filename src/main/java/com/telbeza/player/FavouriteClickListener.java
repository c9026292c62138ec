/*
 * Favourite button handler for the player profile. Logged-out users get a toast. Otherwise the
 * button flips at once and FavouriteToggleTask saves the change on a background thread.
 */
package com.telbeza.player;

import android.view.View;

import com.telbeza.tennisTE.R;

class FavouriteClickListener implements View.OnClickListener {
    final PlayerProfileActivity activity;

    FavouriteClickListener(PlayerProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if ( !activity.app.isLoggedIn() )
            activity.showToast(PlayerProfileActivity.instance.getString(R.string.loginToAddToFavourites));
        else {
            // Passed to the task as wasFavourite; the button is set to show the opposite state.
            boolean isFavourite = activity.player.saveAsFavourite();

            activity.favouriteButton.setActive(!isFavourite);

            Thread task = new Thread(new FavouriteToggleTask(this, isFavourite));
            task.start();
        }
    }
}
