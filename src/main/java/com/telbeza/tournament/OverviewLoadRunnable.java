/*
 * When an app controller exists and a user is logged in, refreshes the login user's data, then
 * posts OverviewUpdateRunnable to the UI thread so the updates button reflects it. Otherwise it
 * does nothing.
 */
package com.telbeza.tournament;

class OverviewLoadRunnable implements Runnable {
    final TournamentDrawOverviewActivity activity;

    OverviewLoadRunnable(TournamentDrawOverviewActivity drawOverview) {
        this.activity = drawOverview;
    }

    public void run() {
        if(activity.app != null && activity.app.isLoggedIn()) {
            activity.app.getLoginUser().refresh(true);
            activity.runOnUiThread(new OverviewUpdateRunnable(this));
        }
    }
}
