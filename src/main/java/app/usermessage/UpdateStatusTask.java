/*
 * Sends one message's code and current status to USERMESSAGEUPDATESTATUS on a background thread
 * and logs whether it worked.
 */
package app.usermessage;

import android.os.AsyncTask;
import android.util.Log;

import app.util.RequestFactory;

import com.telbeza.common.SyncClient;

class UpdateStatusTask extends AsyncTask<UserMessage, Void, Boolean> {

    @Override
    protected Boolean doInBackground(UserMessage... params) {
        Boolean result = false;
        // Only the first message passed to execute is sent.
        UserMessage message = params[0];
        SyncClient client = RequestFactory.createSyncClient("USERMESSAGEUPDATESTATUS");
        client.addStringItem("MessageCode", message.code);
        // The status is read here on the worker thread, which is why UserMessage.updateStatus sets
        // the field before starting the task.
        client.addIntegerItem("Status", message.status);
        if (client.synchronize(false) == 0) {
            result = true;
        } else {
            Log.e(UserMessage.TAG, "Could not send userMessages from sync");
        }

        return result;
    }

    @Override
    protected void onPreExecute() {
        Log.i(UserMessage.TAG, "Starting to update status");
    }

    @Override
    protected void onPostExecute(Boolean result) {
        Log.i(UserMessage.TAG, "Update status result is: " + result.toString());
    }
}
