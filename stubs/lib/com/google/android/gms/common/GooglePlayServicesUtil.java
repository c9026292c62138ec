// Stand-in for Play services' GooglePlayServicesUtil. The services used by the app (GCM, maps) are
// the in-process stand-ins of stubs/lib, so they are always available.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public final class GooglePlayServicesUtil {
    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        // Always SUCCESS with the context ignored, while the library checks the services installed
        // on the device.
        return ConnectionResult.SUCCESS;
    }

    // Any failure code is one the user can act on (install, update or enable the services).
    public static boolean isUserRecoverableError(int errorCode) {
        return errorCode != ConnectionResult.SUCCESS;
    }

    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services error " + errorCode)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
