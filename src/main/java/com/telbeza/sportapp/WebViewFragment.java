package com.telbeza.sportapp;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.telbeza.common.DesCipher;
import com.telbeza.tennisTE.R;

import java.util.HashMap;
import java.util.Map;

/**
 * A generic fragment that displays an URL within an embedded WebView.
 * User navigation happens through the webpages only.
 *
 * Links to another host or outside the restricted path are offered
 * to be opened in the external browser app.
 */
public class WebViewFragment extends DialogFragment {
    /**
     * WebView showing the page.
     */
    protected WebView webView;

    /**
     * The complete url to start the Webview on.
     */
    protected String url;

    /**
     * Restricts page loading to this host; links to other hosts are offered
     * to be opened in an external browser.
     */
    String restrictedHost;

    /**
     * Restricts page loading to this path; other links are offered
     * to be opened in an external browser.
     */
    String restrictedPath;

    /**
     * The page is loaded here, so url must be set before this runs; an empty url loads nothing.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        String url = this.url;
        if (!TextUtils.isEmpty(url)) {
            Map<String,String> additionalHTTPHeaders = new HashMap<String,String>();

            DesCipher desEngine = new DesCipher();
            // The Token header is the MD5 hex of the exact url passed to loadUrl, so both must
            // stay the same string.
            String Token = desEngine.md5Hex(url);
            additionalHTTPHeaders.put("Token",Token);
            additionalHTTPHeaders.put("MobileClientType","3");
            additionalHTTPHeaders.put("AppVersionID",getString(R.string.versionID));
            additionalHTTPHeaders.put("LicenseID", getString(R.string.licenseID));

            // The extra headers go only with this first request, not with later navigation inside
            // the page.
            webView.loadUrl(url,additionalHTTPHeaders);
        }
    }

    /**
     * User clicked a link to go to an external url. Ask if we should open that
     * external page in the default browser.
     * @param url An absolute url
     */
    void showExternalLinkDialog(String url) {
        // Asks before leaving the app; Yes opens the url externally, No just closes the dialog.
        if (!TextUtils.isEmpty(url)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getString(R.string.confirmOpenInExternalBrowser));

            builder.setPositiveButton(getString(R.string.yes), new ExternalLinkClickListener(this,url));

            builder.setNegativeButton(getString(R.string.no), null);
            //show
            builder.show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = inflater.inflate(R.layout.fragment_visualwebview, container, false);

        webView = (WebView)ret.findViewById(R.id.wvWebview);

        //link loading is checked by our own client
        webView.setWebViewClient(new UrlRestrictionClient(this));

        // JavaScript is needed for pages that raise app-calls via "source=app-call" links handled
        // in UrlRestrictionClient.
        webView.getSettings().setJavaScriptEnabled(true);

        CookieManager.getInstance().setAcceptCookie(true);

        return ret;
    }
}
