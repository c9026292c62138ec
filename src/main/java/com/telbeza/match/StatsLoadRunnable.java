/*
 * Runs TeamMatchStatsActivity.loadStats on whatever thread executes it, here the background thread
 * that activity starts.
 */
package com.telbeza.match;

class StatsLoadRunnable implements Runnable {

    final TeamMatchStatsActivity activity;

    StatsLoadRunnable(TeamMatchStatsActivity teamMatchStatsActivity) {
        activity = teamMatchStatsActivity;
    }

    @Override
    public void run() {
        activity.loadStats();
    }
}
