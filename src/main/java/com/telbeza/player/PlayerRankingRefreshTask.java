/*
 * Runnable that sets the favourite button's active state to the host task's wasFavourite value. It
 * reaches the button through the host's FavouriteClickListener and its activity.
 */
package com.telbeza.player;

class PlayerRankingRefreshTask implements Runnable
{
    final FavouriteToggleTask host;

    PlayerRankingRefreshTask(FavouriteToggleTask playerProfileLoaderTask)
    {
        this.host = playerProfileLoaderTask;
    }

    @Override
    public void run()
    {
        host.FavouriteClickListener.activity.favouriteButton.setActive(host.wasFavourite);
    }
}
