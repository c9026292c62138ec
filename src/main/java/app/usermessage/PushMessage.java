/*
 * Turns a push notification's Bundle extras into a serializable PushMessage and keeps the push
 * registration id in a private SharedPreferences store. fromBundle reads each extra inside its own
 * try block, so one failing read leaves the other fields set. getRegistrationId returns the stored
 * id only when it was saved under the app version now installed.
 */
package app.usermessage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.telbeza.sportapp.ApplicationController;
import com.telbeza.tennisTE.R;

import java.io.Serializable;

public class PushMessage implements Serializable {
    public int type = 0;
    public String title = "";
    public String body = "";
    private String dataId1 = "";
    private String dataId2 = "";
    private String messageCode = "";

    public static PushMessage fromBundle(Bundle extras) {

        PushMessage message = new PushMessage();
        String temp;

        try
        {
            temp = extras.getString("type");
        }
        catch (Exception x)
        {
            temp = "0";
        }
        try
        {
            // Integer.parseInt throws NumberFormatException for a null or non-numeric string; that
            // exception is caught, so type keeps its 0.
            message.type = Integer.parseInt(temp);
        }catch (NumberFormatException x)
        {
        }
        try
        {
            String badge = extras.getString("badge");
            Integer.parseInt(badge, 0);
        }catch (NumberFormatException x)
        {
        }
        // The app title is set first and then replaced by the bundle's title value.
        message.title = ApplicationController.getAppContext().getString(R.string.appTitle);
        try
        {
            message.title = extras.getString("title");
        }
        catch (Exception x)
        {
        }
        try
        {
            message.body= extras.getString("body");
        }
        catch (Exception x)
        {
            message.body = "";
        }
        try
        {
            message.dataId1 = extras.getString("dataID1");
        }
        catch (Exception x)
        {
            message.dataId1 = "";
        }
        try
        {
            message.dataId2 = extras.getString("dataID2");
        }
        catch (Exception x)
        {
            message.dataId2 = "";
        }
        try
        {
            extras.getString("dataID3");
        }
        catch (Exception x)
        {
        }
        try
        {
            extras.getString("dataID4");
        }
        catch (Exception x)
        {
        }
        try
        {
            message.messageCode = extras.getString("messagecode");
        }
        catch (Exception x)
        {
            message.messageCode = "";
        }

        return message;
    }

    /**
     * Returns "" both when no id is stored and when it was stored under another versionCode, so
     * callers need only one empty check.
     */
    public static String getRegistrationId(Context context) {
        final SharedPreferences prefs = getPreferences(context);
        String registrationId = prefs.getString("registration_id", "");
        if (registrationId.isEmpty()) {
            Log.i("", "Registration not found.");
            return "";
        }
        // Check if app was updated
        int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
        // A missing appVersion reads as Integer.MIN_VALUE, which cannot equal a valid versionCode,
        // so an id saved without a version counts as stale.
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion) {
            Log.i("", "App version changed.");
            return "";
        }
        return registrationId;
    }

    public static SharedPreferences getPreferences(Context context)
    {
        // Every caller shares one private preferences file named after this class's simple name,
        // PushMessage.
        return context.getSharedPreferences(PushMessage.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    public static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // The versionCode of the app's own package, compared against the stored appVersion.
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A NameNotFoundException is turned into an unchecked RuntimeException, so callers
            // need no try block.
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    public String getDataId1() {
        return dataId1;
    }

    public String getDataId2() {
        return dataId2;
    }

    public String getMessageCode() {
        return messageCode;
    }
}
