/*
 * Shows the TwitterActivity's no-results view; setVisibility(0) is View.VISIBLE, and showNoResults
 * posts this through runOnUiThread.
 */
package com.telbeza.social;

class ShowNoResultsRunnable implements Runnable {
    final TwitterActivity activity;

    ShowNoResultsRunnable(TwitterActivity twitteractivity)
    {
        super();
        activity = twitteractivity;
    }

    @Override
    public void run()
    {
        activity.noResultsView.setVisibility(0);
    }
}
