/*
 * Runs TwitterActivity.loadTweets off the UI thread, then on the UI thread copies the loaded
 * tweets into the activity's adapter or shows the no-results view, and hides progress.
 */
package com.telbeza.social;

import android.os.AsyncTask;

import java.util.ArrayList;

class LoadTweetsTask extends AsyncTask<Void, Void, ArrayList> {
    final TwitterActivity activity;

    LoadTweetsTask(TwitterActivity twitteractivity) {
        super();
        activity = twitteractivity;
    }

    @Override
    protected ArrayList doInBackground(Void avoid[]) {

        activity.loadTweets();

        return activity.tweets;

    }

    @Override
    protected void onPostExecute(ArrayList arraylist) {

        // Items are read from activity.tweets, which loadTweets replaced with a new list, so the
        // adapter is cleared and refilled one item at a time.
        activity.tweetAdapter.clear();
        if(activity.tweets != null && activity.tweets.size() > 0) {
            activity.tweetAdapter.notifyDataSetChanged();
            for (int i = 0; i < activity.tweets.size(); i++) {
                activity.tweetAdapter.add(activity.tweets.get(i));
            }
        } else {
            activity.showNoResults();
        }

        activity.hideProgress();
        activity.tweetAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();
    }

}
