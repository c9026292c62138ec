/*
 * When run, reloads statistics for the held activity through the static
 * MatchStatisticsActivity.loadStatistics.
 */
package com.telbeza.match;

class RefreshRunnable implements Runnable {

    final MatchStatisticsActivity activity;

    RefreshRunnable(MatchStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MatchStatisticsActivity.loadStatistics(activity);
    }
}
