/*
 * Sends the device's push subscription update off the main thread and returns the server's
 * PushNotificationResult as an Integer.
 */
package app.usermessage;

import android.os.AsyncTask;
import android.util.Log;

import app.util.RequestFactory;

import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;

import org.w3c.dom.Node;

public class PushSubscriptionTask extends AsyncTask<Void, Void, Integer>
{
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Integer doInBackground(Void... params) {
        SyncClient client = RequestFactory.createSyncClient("PUSHUPDATEDEVICESUBSCRIPTION");
        // Stays 0 when the synchronize call fails or the response has no group.
        int result = 0;

        if (client.synchronize(false) == 0) {
            Node group = client.getGroup();
            if (group != null) {
                result = XmlBuilder.getInt2(group, "PushNotificationResult");
            }
            // The client is released only after a successful synchronize.
            client.release();
        } else {
            Log.e("notificationClass", "PUSHUPDATEDEVICESUBSCRIPTION failed");
        }
        return result;

    }
}
