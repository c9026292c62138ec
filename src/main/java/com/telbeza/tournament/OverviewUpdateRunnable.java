/*
 * Posted to the UI thread by OverviewLoadRunnable after the login user refresh; it only redraws
 * the overview's updates button.
 */
package com.telbeza.tournament;

class OverviewUpdateRunnable implements Runnable {
    final OverviewLoadRunnable owner;

    OverviewUpdateRunnable(OverviewLoadRunnable overviewLoadRunnable) {
        this.owner = overviewLoadRunnable;
    }

    public void run() {
        owner.activity.refreshUpdatesButton();
    }
}
