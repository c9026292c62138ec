/*
 * Shows a Toast with a fixed message and duration when run, which lets a toast be posted as a
 * Runnable.
 */
package com.telbeza.sportapp;

import android.widget.Toast;

class ToastRunnable implements Runnable {
    final parentActivity activity;
    final String message;
    final int duration;

    ToastRunnable(parentActivity activity, String message, int duration)
    {
        this.activity = activity;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        // Uses the application context, so the toast does not keep the activity alive; Toast needs
        // a Looper thread, so run this on the UI thread.
        Toast.makeText(activity.getApplicationContext(), message, duration).show();
    }
}
