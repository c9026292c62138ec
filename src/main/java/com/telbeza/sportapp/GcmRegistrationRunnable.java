/*
 * Registers the device for GCM push messages and saves the returned registration id. It stores
 * that id with the current app version in the push preferences, then starts a
 * PushSubscriptionTask. It reads and writes the gcm and registrationId fields of parentActivity.
 * Nothing happens when the activity is null.
 */
package com.telbeza.sportapp;

import android.content.SharedPreferences;
import android.util.Log;

import app.usermessage.PushMessage;
import app.usermessage.PushSubscriptionTask;

import java.io.IOException;

class GcmRegistrationRunnable implements Runnable {
    final parentActivity activity;

    @Override
    public void run() {
        if (activity != null) {
            // Creates the GoogleCloudMessaging instance lazily and keeps it on the activity, so
            // later runs reuse it.
            if (activity.gcm == null)
                activity.gcm = com.google.android.gms.gcm.GoogleCloudMessaging.getInstance(activity);

            try {
                // register blocks on the network, so this runnable must run off the UI thread; on
                // IOException only the stack trace is printed and the steps below still run with
                // whatever registrationId currently holds.
                activity.registrationId = activity.gcm.register(activity.gcmSenderId);
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            // Persist the registration id together with the app version
            parentActivity context = activity;
            String regId = activity.registrationId;
            SharedPreferences prefs = PushMessage.getPreferences(context);
            int appVersion = PushMessage.getAppVersion(context);
            Log.i("", "Saving regId on app version " + appVersion);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("registration_id", regId);
            // Keeping the app version beside the id lets other code compare it with the running
            // version.
            editor.putInt("appVersion", appVersion);
            editor.commit();

            // Starts the subscription only after commit has written the id synchronously, so the
            // task can read the stored value.
            new PushSubscriptionTask().execute();
        }
    }

    GcmRegistrationRunnable(parentActivity activity){
        this.activity = activity;
    }

}
