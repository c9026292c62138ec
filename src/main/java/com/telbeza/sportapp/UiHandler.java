/*
 * A handler bound to the given looper that shows message objects as long toasts.
 */
package com.telbeza.sportapp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * Shows the text in msg.obj (a server SyncMessage, the session-expired notice) as a toast.
 */
public class UiHandler extends Handler {

    public UiHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages without an object show nothing. Any object is shown through its toString.
        if (msg.obj != null) {
            Toast.makeText(ApplicationController.getAppContext(), msg.obj.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
