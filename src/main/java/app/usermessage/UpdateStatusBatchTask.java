/*
 * Sends one status for many messages on a background thread, in a single USERMESSAGEUPDATESTATUS
 * request flagged IsBatch, and logs the Boolean outcome.
 */
package app.usermessage;

import android.os.AsyncTask;
import android.util.Log;

import com.telbeza.common.SyncClient;

import java.util.List;

class UpdateStatusBatchTask extends AsyncTask<List<UserMessage>, Void, Boolean>
{
    @Override
    protected Boolean doInBackground(List<UserMessage>... params) {
        Boolean result = false;
        // Only the first list passed to execute is read; any further lists are ignored.
        if (params != null && params.length != 0) {
            // Starts at 2 but each message overwrites it; with an empty list no request is sent at
            // all.
            int statusToUpdate = 2;
            String codes = "";
            for (UserMessage letter: params[0]) {
                // Every message after the first adds a "|" separator; the last message's status is
                // the one sent.
                statusToUpdate = letter.status;
                if (codes.length() > 0) {
                    codes = codes + "|";
                }
                // Codes "A", "B" and "C" build "A|B|C".
                codes = codes + letter.code;
            }
            if (codes.length() > 0) {
                SyncClient client = new SyncClient("USERMESSAGEUPDATESTATUS");
                client.addLicense();
                client.addStringItem("MessageCode", codes);
                client.addIntegerItem("Status", statusToUpdate);
                client.addBooleanItem("IsBatch", true);

                // True only when synchronize returns 0; a list with no codes returns false without
                // a request.
                if (client.synchronize(false) == 0) {
                    result = true;
                } else {
                    Log.e("LoginClass", "Could not UpdateMessageStatusBatchTask");
                }
            }
            else
                Log.w("LoginClass", "UpdateMessageStatusBatchTask :: no message codes");
        }

        return result;
    }

    @Override
    protected void onPreExecute() {
        Log.i(UserMessage.TAG, "Starting batch update");
    }

    @Override
    protected void onPostExecute(Boolean result) {
        Log.i(UserMessage.TAG, "Update status result is: " + result.toString());
    }
}
