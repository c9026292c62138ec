/*
 * Shows one message as a long toast through the application context; AddPlayerActivity.postToast
 * posts it through its handler.
 */
package com.telbeza.matchEdit;

import android.widget.Toast;

class ToastRunnable implements Runnable {
    final AddPlayerActivity activity;
    final String message;
    ToastRunnable(AddPlayerActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }
}
