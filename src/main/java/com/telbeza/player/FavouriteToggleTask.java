/*
 * Background job that asks the logged-in user to set or clear the player as a favourite. On
 * failure it shows a toast and posts PlayerRankingRefreshTask to the UI thread.
 */
package com.telbeza.player;

import com.telbeza.sportapp.ApplicationController;
import com.telbeza.tennisTE.R;

class FavouriteToggleTask implements Runnable {
    final boolean wasFavourite;
    final FavouriteClickListener FavouriteClickListener;

    FavouriteToggleTask(FavouriteClickListener FavouriteClickListener, boolean wasFavourite) {
        this.FavouriteClickListener = FavouriteClickListener;
        this.wasFavourite = wasFavourite;
    }

    @Override
    public void run() {
        // add or remove the favourite
        boolean result = FavouriteClickListener.activity.app.getLoginUser().setPlayerFavourite(FavouriteClickListener.activity.player, !wasFavourite);

        // The request sent was the opposite of wasFavourite. With wasFavourite true, the removal
        // failed and the remove message shows; with false, the add failed and the add message
        // shows.
        if ( !result ) {
            // the attempt failed: report it and revert on the UI thread

            if ( wasFavourite )
                FavouriteClickListener.activity.showToast(ApplicationController.getAppContext().getString(R.string.failedToRemoveFromFavourites));
            else
                FavouriteClickListener.activity.showToast(ApplicationController.getAppContext().getString(R.string.failedToAddToFavourites));

            FavouriteClickListener.activity.runOnUiThread(new PlayerRankingRefreshTask(this));
        }
    }
}
