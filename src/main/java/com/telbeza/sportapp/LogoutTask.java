/*
 * Logs the current user out and wipes local state in the background, then opens LoginActivity on
 * the UI thread. The Context is the first execute argument; it is caught in doInBackground and
 * read again in onPostExecute. That field is the only state shared between the two threads.
 */
package com.telbeza.sportapp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import app.usermessage.PushSubscriptionTask;

import com.telbeza.common.SyncClient;
import com.telbeza.myprofile.LoginActivity;

/**
 * Logs the user out, clears the cached data and then shows the Login Activity
 * to the user.
 */
class LogoutTask extends AsyncTask<Context, Void, Void> {
    final ApplicationController controller;

    LogoutTask(ApplicationController controller, EmptyParams params) {
        super();
        this.controller = controller;
    }

    private Context context;

    @Override
    protected Void doInBackground(Context... params) {
        // Calling execute() with no arguments makes params[0] throw; the catch leaves context
        // null, and onPostExecute then skips navigation.
        try {
            context = params[0];
        } catch (Exception e) {
            //context will be null and so won't go to a UI
        }

        // Logout is skipped, and only logged, when no user is logged in; the cache, push
        // subscription and profile are cleared in both cases.
        if (controller.getLoginUser() == null)
        {
            Log.e(ApplicationController.TAG, "login is null");
        } else {
            controller.getLoginUser().logout();
        }

        // Runs after the user logout so that cached data is dropped only once the session is
        // ended.
        new SyncClient("").clearCache();

        new PushSubscriptionTask().execute();

        //clear out saved profile
        controller.setCurrentProfile(null);

        return null;
    }

    @SuppressLint("InlinedApi")
    @Override
    protected void onPostExecute(Void aVoid) {
        // Runs on the UI thread after all clearing is done, so LoginActivity never sees stale
        // data.
        if (context != null) {
            Intent myIntent = new Intent(context, LoginActivity.class);

            myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // Added in its own call because FLAG_ACTIVITY_CLEAR_TASK only exists from API 11,
            // which is what the InlinedApi suppression covers; with NEW_TASK it clears the back
            // stack so Back cannot return to a logged-in screen.
            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

            controller.startActivity(myIntent);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
