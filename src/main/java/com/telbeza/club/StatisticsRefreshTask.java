/*
 * Runnable that only calls createContactButton on the club statistics activity; the caller chooses
 * the thread it runs on.
 */
package com.telbeza.club;

/**
 * The Class StatisticsRefreshTask.
 */
class StatisticsRefreshTask implements Runnable {

    final ClubStatisticsActivity activity;

    StatisticsRefreshTask(ClubStatisticsActivity clubStatisticsActivity) {
        activity = clubStatisticsActivity;
    }

    @Override
    public void run() {
        activity.createContactButton();
    }
}
