package com.telbeza.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbeza.sportapp.ApplicationController;
import com.telbeza.tennisTE.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class AppUtils {

    // Pass null or empty strings to ignore the string
    public static String joinParenthesized(String string1, String string2, String string3) {
        StringBuilder sb;
        ArrayList<String> strings = new ArrayList<String>();
        if (!TextUtils.isEmpty(string1)) {
            strings.add(string1);
        }
        if (!TextUtils.isEmpty(string2)) {
            strings.add(string2);
        }
        if (!TextUtils.isEmpty(string3)) {
            strings.add(string3);
        }

        if (strings.size() > 0) {
            String joined;
            sb = new StringBuilder();
            joined = "(";
            joined += sb.toString();
            sb = new StringBuilder();
            Iterator<String> iter = strings.iterator();
            while (iter.hasNext()) {
                sb.append(iter.next());
                if (!iter.hasNext()) {
                    break;
                }
                sb.append(", ");
            }
            joined += sb.toString();
            joined += ")";
            return joined;
        } else {
            return "";
        }
    }

    // Convert Miles to Km
    public static double milesToKm(double distance) {
        // 1.609344 km per international mile, so 10 miles gives 16.09344 km.
        return distance * 1.609344;
    }

    // Converts in density pixels to pixels, to do scaling based on resolution density compared to mdpi
    public static float dpToPx(float dp) {
        DisplayMetrics metrics = ApplicationController.getAppContext().getResources().getDisplayMetrics();
        // density is 1.0 at mdpi and 3.0 at xxhdpi, so 10dp there becomes 30px. The result is not
        // rounded.
        return dp * metrics.density;
    }

    // Parses the string to int or if it fails return defaultValue
    // This will not fail/crash
    public static int parseIntOrDefault(String toParse, int defaultValue) {
        int ret = defaultValue;

        try {
            // null also throws NumberFormatException here, so null returns defaultValue.
            ret = Integer.parseInt(toParse);
        } catch (NumberFormatException nfe) {
            // Nothing needs to be done when exception happens, as the returned value is already set
        }
        return ret;
    }

    // Compare two dates only by year, month and day
    // Time is not taken into account. Values doesn't have to be in UTC, it can be any timezone
    // Params: date1 and date2 are the dates to be compared
    // Returns: -99 on null on error
    //           < 0 if date1 is less than date2
    //           > 0 if date1 is more than date2
    //           == 0 if dates are the same
    public static int compareDates(Date date1, Date date2) {
        // -99 is also a negative number, so callers that only test for < 0 will treat a null date
        // as "earlier".
        if (date1 == null || date2 == null) {
            return -99;
        }
        // Both calendars use the default time zone, so two dates fall on the same day only as seen
        // in that zone.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);

        if (calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) &&
                calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH)) {
            return 0;
        } else {
            if (calendar1.get(Calendar.YEAR) < calendar2.get(Calendar.YEAR) ||
                    (calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                            calendar1.get(Calendar.MONTH) < calendar2.get(Calendar.MONTH)) ||
                    (calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                            calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) &&
                            calendar1.get(Calendar.DAY_OF_MONTH) < calendar2.get(Calendar.DAY_OF_MONTH))) {
                return -1;
            } else {
                return 1;
            }
        }
    }

    /**
     * Recycles toView only when its tag is a ViewHolder; any other tag causes a fresh inflate.
     */
    public static View getListItemView(View toView, ViewGroup parent, String text, LayoutInflater inflater) {
        ViewHolder holder = null;
        // Compares the exact class, so a subclass of ViewHolder would also cause a fresh inflate.
        if (toView == null || toView.getTag() == null || toView.getTag().getClass() != ViewHolder.class) {
            // Reuse does not go here
            toView = inflater.inflate(R.layout.list_text_item, parent, false);
            TextView titleView = (TextView) toView.findViewById(R.id.title);
            holder = new ViewHolder(null);
            holder.titleView = titleView;
            toView.setTag(holder);
        }

        if (holder == null) {
            holder = (ViewHolder) toView.getTag();
        }
        holder.titleView.setText(text);

        return toView;
    }

    // Converts a player strength to its display string for the given sport
    public static String playerStrengthToString(int sportID, int playerStrength) {
        // Sport 0 shows the number itself. Sports 1 and 2 use A-D with J for 5, and sport 3 uses
        // A-H. Any other combination is logged and falls back to the number.
        if (sportID == 0) {
            return String.valueOf(playerStrength);
        }
        if (sportID == 1 || sportID == 2) {
            if (playerStrength == 1) {
                return "A";
            }
            if (playerStrength == 2) {
                return "B";
            }
            if (playerStrength == 3) {
                return "C";
            }
            if (playerStrength == 4) {
                return "D";
            }
            if (playerStrength == 5) {
                return "J";
            }
        }
        if (sportID == 3) {
            switch (playerStrength) {
                case 1:
                    return "A";
                case 2:
                    return "B";
                case 3:
                    return "C";
                case 4:
                    return "D";
                case 5:
                    return "E";
                case 6:
                    return "F";
                case 7:
                    return "G";
                case 8:
                    return "H";
                default:
                    break;
            }
        }
        Log.e("playerStrenghtToString", "Could not convert playerstrength to string for sportID = "
                + sportID + " And strenghtID=" + playerStrength);
        return String.valueOf(playerStrength);
    }

    /**
     * Returns "" for a null context and for any gender other than 1 or 2.
     */
    public static String getGenderString(int gender, Context context) {
        if (context == null) {
            return "";
        }
        String genderString = "";
        switch (gender) {
            case 1:
                genderString = context.getString(R.string.male);
                break;

            case 2:
                genderString = context.getString(R.string.female);
                break;

            default:
                break;
        }
        return genderString;
    }

    /**
     * Lead, time, court and respond text are separated by newlines, but sportName follows the
     * court on the same line after a space. A newline and the "sent from" line are always
     * appended, even when every part is empty. The context must not be null.
     */
    public static String buildShareText(Context context, String lead, String time, String court, String sportName,
                                        String respondText) {
        String shareText = "";
        if (!TextUtils.isEmpty(lead)) {
            shareText = lead;
        }
        if (!TextUtils.isEmpty(time)) {
            if (!TextUtils.isEmpty(shareText)) {
                shareText += "\n";
            }
            shareText += time;
        }
        if (!TextUtils.isEmpty(court)) {
            if (!TextUtils.isEmpty(shareText)) {
                shareText += "\n";
            }
            shareText += court;
        }
        if (!TextUtils.isEmpty(sportName)) {
            if (!TextUtils.isEmpty(shareText)) {
                shareText += " ";
            }
            shareText += sportName;
        }
        if (!TextUtils.isEmpty(respondText)) {
            if (!TextUtils.isEmpty(shareText)) {
                shareText += "\n";
            }
            shareText += respondText;
        }
        StringBuilder sbShareText = new StringBuilder(shareText);
        sbShareText.append("\n");

        sbShareText.append(String.format(context.getString(R.string.sentFromApp), context.getString(R.string.appTitle)));
        shareText = sbShareText.toString();
        return shareText;
    }

    public static String downloadXml(String httpsUrl) {
        String sXml = null;
        if (TextUtils.isEmpty(httpsUrl)) {
            Log.e("getXmlFromUrl", "Url is null or Empty");
            return null;
        }
        try {
            HttpParams httpParameters = new BasicHttpParams();
            // Connection timeout of 200000 ms, plus a read timeout of 300000 ms between packets,
            // so a slow server can block the calling thread for minutes. Call this off the main
            // thread.
            int timeoutConnection = 200 * 1000; // 200 seconds in millis
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            // Set the default socket timeout (SO_TIMEOUT)
            // in milliseconds which is the timeout for waiting for data.
            int timeoutSocket = 300 * 1000; // 300 seconds in millis
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
            HttpClient httpclient = new DefaultHttpClient(httpParameters);
            HttpGet httpget = new HttpGet(httpsUrl);

            // Create a response handler
            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            try {
                // This first request only checks the status: BasicResponseHandler throws on a
                // status of 300 or above, which returns null. On success its body is discarded,
                // and the URL is requested a second time below.
                httpclient.execute(httpget, responseHandler);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            HttpResponse response = httpclient.execute(httpget);
            HttpEntity entity = response.getEntity();

            sXml = EntityUtils.toString(entity);
        } catch (UnsupportedEncodingException uee) {
            uee.printStackTrace();
            return null;
        } catch (ClientProtocolException cpe) {
            cpe.printStackTrace();
            return null;
        } catch (IOException ioe) {
            ioe.printStackTrace();
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return sXml;
    }

    // Joins the Strings with spaces between. Null or empty strings are ignored
    public static String joinWithSpaces(String string1, String string2, String string3) {
        String joined = "";
        if (!TextUtils.isEmpty(string1)) {
            joined = string1;
        }
        if (!TextUtils.isEmpty(string2)) {
            joined = joined + " " + string2;
        }
        if (!TextUtils.isEmpty(string3)) {
            joined = joined + " " + string3;
        }
        return joined;
    }

    // Formats the given date to a long date string e.g. just date, no hours/minutes/seconds
    public static String formatLongDate(Date date) {
        if (date != null) {
            return DateFormat.getLongDateFormat(ApplicationController.getAppContext()).format(date);
        }
        return "";
    }

    // Formats the given date to a medium date string e.g. just date, no hours/minutes/seconds, though not in long format
    // It needs current activity to check correct resource for the format
    public static String formatMediumDate(Date date, Activity activity) {
        if (date != null) {
            return DateFormat.getMediumDateFormat(activity).format(date);
        }
        return "";
    }

    // Returns a list of preset numbers
    public static ArrayList getPresetNumbers() {
        // Holds Integer values in a raw list; callers must cast each item.
        ArrayList numbers = new ArrayList<Integer>();
        numbers.add(0);
        numbers.add(5);
        numbers.add(10);
        numbers.add(15);
        numbers.add(20);
        numbers.add(25);
        numbers.add(50);
        numbers.add(75);
        numbers.add(100);
        numbers.add(200);
        numbers.add(500);
        numbers.add(1000);
        return numbers;
    }

    // Checks if given two floats are non-zero
    // Return true if both are non-zero
    public static boolean areBothNonZero(float number1, float number2) {
        if (number1 != 0 && number2 != 0) {
            return true;
        }
        return false;
    }

    // Checks if given ArrayList is null or empty
    // Return true if is null or empty
    public static boolean isNullOrEmpty(ArrayList arr) {
        if (arr == null || arr.isEmpty()) {
            return true;
        }
        return false;
    }

    // Converts date to long milliseconds format
    public static long toMillis(Date date) {
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar.getTimeInMillis();
        }
        // -1 marks a null date, but -1 is also a valid time, one millisecond before the epoch.
        return -1;
    }

    // Get sport name by given sportID in current language
    public static String getSportName(int sportID, Context context) {
        if (context == null) {
            return "";
        }
        String sportName = "";
        // Use resource based "name strings" as part of the application configuration
        Resources resource = context.getResources();
        String pkgName = context.getPackageName();
        // Looks up a string resource named "sport_<id>" at runtime. Nothing refers to these
        // resources at compile time, so resource shrinking must keep them. Returns "" when there
        // is no such resource.
        int resId = resource.getIdentifier("sport_" + sportID, "string", pkgName);
        if (resId > 0) {
            sportName = context.getString(resId);
        }
        return sportName;
    }

    // Method to validate email
    public static boolean isValidEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    // Formats the given date to short weekday name + medium date string, plus time if it is not midnight
    public static String formatDayAndDate(Date date) {
        String ret = "";
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Year 1 or lower is treated as no date and gives "".
            if (calendar.get(Calendar.YEAR) > 1) {
                SimpleDateFormat sdf = new SimpleDateFormat("EEE", Locale.getDefault());
                ret += sdf.format(date);
                ret += " ";
                ret += DateFormat.getMediumDateFormat(ApplicationController.getAppContext()).format(date);
                // The time is added only when the local hour or minute is non-zero, so an event at
                // exactly 00:00 shows as a date only.
                if (calendar.get(Calendar.HOUR_OF_DAY) > 0 || calendar.get(Calendar.MINUTE) > 0) {
                    ret += " ";
                    ret += DateFormat.getTimeFormat(ApplicationController.getAppContext()).format(date);
                }
            }
        }
        return ret;
    }

    // Method to validate phone number
    public static boolean isValidPhoneNumber(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        return PhoneNumberUtils.isGlobalPhoneNumber(phone);
    }

    // Formats the given date to long date string, plus time if it is not midnight
    public static String formatDateTime(Date date) {
        String ret = "";
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Same rules as formatDayAndDate: a year of 1 or lower gives "", and the time is left
            // out at local midnight.
            if (calendar.get(Calendar.YEAR) > 1) {
                ret = DateFormat.getLongDateFormat(ApplicationController.getAppContext()).format(date);
                if (calendar.get(Calendar.HOUR_OF_DAY) > 0 || calendar.get(Calendar.MINUTE) > 0) {
                    ret += " ";
                    ret += DateFormat.getTimeFormat(ApplicationController.getAppContext()).format(date);
                }
            }
        }
        return ret;
    }

    // Method to validate url/web address
    public static boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return Patterns.WEB_URL.matcher(url).matches();
    }

    // Adds "http://" prefix to the beginning of url if needed
    public static String ensureHttpPrefix(String url) {
        if (!TextUtils.isEmpty(url) &&
                !url.startsWith("http://") && !url.startsWith("https://")) {
            return "http://" + url;
        }
        return url;
    }

    // Formats the given date to time e.g. 10:50
    public static String formatTime(Date date) {
        if (date != null) {
            return DateFormat.getTimeFormat(ApplicationController.getAppContext()).format(date);
        }
        return "";
    }

    // Gets the year out from date object
    // Returns -1 on error/null date
    public static int getYear(Date date) {
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar.get(Calendar.YEAR);
        }
        return -1;
    }
}
