/*
 * Swaps the livescore list for the no-results text. It is posted to the UI thread when a load
 * returns no matches and does the reverse of ShowListRunnable.
 */
package com.telbeza.livescore;

import android.view.View;

class ShowNoResultsRunnable implements Runnable
{
    final LivescoreActivity activity;

    /**
     * Constructs a new instance of ShowNoResultsRunnable
     * @param activity Context
     */
    ShowNoResultsRunnable(LivescoreActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.listView.setVisibility( View.GONE);
        activity.noResultsView.setVisibility( View.VISIBLE);
    }
}
