package com.telbeza.sportapp;

import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telbeza.common.StringPair;
import com.telbeza.tournament.ItemFilter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps page loads of the WebView under control: links outside the restricted
 * host or path and all other links are offered to be opened externally, while
 * app-calls from the page are passed on to the current activity.
 */
class UrlRestrictionClient extends WebViewClient {
    final WebViewFragment fragment;

    UrlRestrictionClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returning true keeps the WebView from loading the url itself, so every non-null url other
     * than an accepted app-call goes to the external-link dialog.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        if (url == null)
            return false;

        Uri uri = Uri.parse(url);

        // A host compare ignoring case; a url without a host gives null and counts as a different
        // host.
        if (!TextUtils.isEmpty(fragment.restrictedHost)) {
            //we are restricted to loading only the host the webpage was loaded from
            if (!fragment.restrictedHost.equalsIgnoreCase(uri.getHost())) {
                //this url is not from the same host
                Log.w("VisualWebviewFragment","trying to reach page out of restricted host");

                //check whenever we can go out to this url
                fragment.showExternalLinkDialog(url);
                return true;
            }
        }

        //optionally still restrict to same path
        if (!TextUtils.isEmpty(fragment.restrictedPath)) {
            String path = uri.getPath();
            if (path == null)
                path = "";
            if (!path.startsWith(fragment.restrictedPath))
            {
                Log.w("VisualWebviewFragment","trying to reach page out of restricted path");

                //check whenever we can go out to this url
                fragment.showExternalLinkDialog(url);
                return true;
            }
        }

        String source = uri.getQueryParameter("source");
        if (source != null && source.equalsIgnoreCase("app-call")) {
            //this is a javascript call where the website wants to call one of our java functions

            //naive parsing of url query parameters here
            String params = uri.getQueryParameter("args");

            if (!TextUtils.isEmpty(params)) {
                // String.replace returns a new string and the result is not assigned, so params is
                // unchanged here.
                params.replace('+',' ');

                JSONObject json = null;
                try {
                    json = new JSONObject(params);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // If the args are not valid JSON, the link falls through to the external-link
                // dialog.
                if (json != null) {
                    StringPair params2 = new StringPair();
                    // Any failure after "message" and "functionName" are read, such as a missing
                    // "extra", still passes the read pair on; the key holds the message and the
                    // value the function name.
                    try {
                        params2.key = json.getString("message");
                        params2.value = json.getString("functionName");

                        //more options
                        JSONObject extraObj = (JSONObject)json.opt("extra");
                        extraObj.optInt("type");
                        extraObj.opt("extraObject");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        //if reading the JSON fails, still pass on what was read
                    }

                    //pass on action to current place in app hierarchy, if it inherits from ItemFilter
                    FragmentActivity activity = fragment.getActivity();
                    // Only an activity implementing ItemFilter takes the call; otherwise the url
                    // is offered externally.
                    if (activity instanceof ItemFilter) {
                        ((ItemFilter) activity).accept(params2);
                        return true;
                    }
                }
            }
        }

        //open this link in another app as there were no javascript app-calls
        fragment.showExternalLinkDialog(url);
        return true;
    }
}
