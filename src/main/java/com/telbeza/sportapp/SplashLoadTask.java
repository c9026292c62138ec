/*
 * Runs the launch work off the UI thread: onPreExecute stamps the start time on the activity,
 * doInBackground loads app settings and, for a logged-in user, preloads favourites, subscriptions
 * and the data for the activity's start page, and onPostExecute hands the settings result to
 * activity.handleStartAction. That hand-off is delayed when needed so the splash screen stays up
 * at least the time given by the minSplashTime string resource.
 */
package com.telbeza.sportapp;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.telbeza.tennisTE.R;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

class SplashLoadTask extends AsyncTask<Void, String, Boolean> {
    final LaunchActivity activity;

    @Override
    protected Boolean doInBackground(Void... params) {
        Boolean initialising = activity.app.initAppSettings();
        // The stored login is logged out (loadInitialData is the logout task) when the loaded
        // settings offer no login (ShowLogin false).
        if (initialising && !ApplicationController.getSettings().getShowLogin()) {
            activity.app.loadInitialData((Context) null);
        }
        // For a logged-in user, start page 101 also preloads matches and 102 tournaments; other
        // pages load nothing extra.
        if (activity.app.isLoggedIn()) {
            activity.app.getLoginUser().getFavouriteTournaments(true);
            activity.app.getLoginUser().loadSubscriptions(true);
            switch (activity.startPage) {
                case 101:
                    activity.app.getLoginUser().loadMatches(true);
                    break;
                case 102:
                    activity.app.getLoginUser().loadTournaments(true);
                    break;
                default:
            }
        } else {
            switch (activity.startPage) {
                case 101:
                    break;
                case 102:
                    break;
                default:
            }
        }


        return initialising;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onPostExecute(Boolean initialising) {
        // If the resource is not an integer the parse fails, the minimum stays 0 and start
        // proceeds at once.
        int minSplashTime = 0;

        try {
            minSplashTime = Integer.parseInt(activity.getString(R.string.minSplashTime));
        } catch (NumberFormatException e) {
            Log.e("LaunchActivity", " failed to convert tournamentDefaultDaySpan to integer");
        }
        long then = activity.calendar.getTimeInMillis();
        Calendar c = Calendar.getInstance();
        long now = c.getTimeInMillis();
        // Example: a minimum of 2000 ms with loading that took 500 ms gives timeDiff 1500, so the
        // start is scheduled 1500 ms later; loading longer than the minimum gives 0 or less and an
        // immediate start.
        long timeDiff = minSplashTime - (now - then);
        if (timeDiff > 0 && activity.app.isEnabled()) {
            //We must wait minimum <minSplashTime> millisec before going to main screen
            final Boolean result = initialising;
            TimerTask delayedStart = new TimerTask() {
                @Override
                public void run() {

                    // java.util.Timer runs this on its own background thread, not on the UI thread
                    // used by the direct call below.
                    SplashLoadTask.this.activity.handleStartAction(result);
                }
            };
            Timer t = new Timer();
            try {
                t.schedule(delayedStart, Math.abs(timeDiff));
                return;
            } catch (IllegalArgumentException | IllegalStateException ea) {
                ea.printStackTrace();
            } catch (Exception ea) {
                ea.printStackTrace();
            }
        }
        // Also reached when scheduling throws, so the start action runs even then.
        activity.handleStartAction(initialising);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Must run before onPostExecute reads this field; it marks when the splash began.
        activity.calendar = Calendar.getInstance();
    }

    SplashLoadTask(LaunchActivity app, Placeholder placeholder) {
        super();
        activity = app;
    }
}
