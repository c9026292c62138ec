/*
 * Shows the configured Twitter account's feed in a WebView, loading a server page from the
 * twitterURL resource with the account and LCID as query parameters. A Token header holding
 * cp.md5Hex of the account name is sent with the request. TwitterWebViewClient reports load
 * results back through the pageFailed flag and the webView field, which it reads and sets
 * directly.
 */
package com.telbeza.social;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import app.drawer.ListConfig;

import com.telbeza.common.DesCipher;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("SetJavaScriptEnabled")
public class TwitterNewActivity extends parentActivity {
    WebView webView;
    /**
     * Set when no page can be shown; onPageFinished in TwitterWebViewClient reads it to keep the
     * WebView hidden, then resets it.
     */
    boolean pageFailed = false;
    private static String TAG = "TwitterNewActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setActionBarTitle(getString(R.string.twitter));

        webView = (WebView) findViewById(R.id.webView);

        // Check if twitter account is empty
        if (TextUtils.isEmpty(ApplicationController.getSettings().getTwitterAccount())){
            Log.e(TAG, "NO twitter account found");
            // The WebView is hidden and no URL is loaded, so only the no-results view remains.
            pageFailed = true;
            hideProgress();
            webView.setVisibility(View.GONE);
            showNoResults();
            return;
        } else{

            // Request header with a token derived from the account
            Map<String, String> headers = new HashMap<String, String>();
            DesCipher cp = new DesCipher();

            Log.w("TwitterNewActivity", "TwitterAccount=" + ApplicationController.getSettings().getTwitterAccount());
            headers.put("Token", cp.md5Hex(ApplicationController.getSettings().getTwitterAccount()) );


            webView.setWebViewClient(new TwitterWebViewClient(this));
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setSupportZoom(true);

            // The account name and the LCID resource are URL encoded
            // before being added to the query string.
            webView.loadUrl(getString(R.string.twitterURL) + "?q=" + Uri.encode(ApplicationController.getSettings().getTwitterAccount()) + "&LCID=" + Uri.encode(getString(R.string.LCID)), headers);
        }


    }

    @Override
    protected ListConfig createLayoutSpec(){
        ListConfig listConfig = super.createLayoutSpec();
        listConfig.setWidth(R.layout.activity_twitter);
        return listConfig;
    }


}
