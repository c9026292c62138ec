/*
 * Timer task fired after the splash delay that opens the tournament home list from the splash
 * task's activity, first switching the app off when it starts offline.
 */
package com.telbeza.sportapp;

import android.util.Log;

import java.util.TimerTask;

class DelayedStartTask extends TimerTask {
    final SplashLoadTask launcher;
    final Boolean offline;
    DelayedStartTask(SplashLoadTask launch, Boolean offline) {
        super();
        this.launcher = launch;
        this.offline = offline;
    }

    @Override
    public void run() {
        Log.i("", "Starting application from delay");
        launcher.activity.app.setEnabled(!offline);
        launcher.activity.app.openTournamentListHome(launcher.activity.self);
    }
}
