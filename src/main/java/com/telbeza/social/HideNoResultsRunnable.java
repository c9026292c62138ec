/*
 * Hides the TwitterActivity's no-results view; setVisibility(8) is View.GONE, and hideNoResults
 * posts this through runOnUiThread.
 */
package com.telbeza.social;

class HideNoResultsRunnable implements Runnable {
    final TwitterActivity activity;

    HideNoResultsRunnable(TwitterActivity twitteractivity)
    {
        super();
        activity = twitteractivity;
    }

    @Override
    public void run()
    {
        activity.noResultsView.setVisibility(8);
    }
}
