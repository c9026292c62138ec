/*
 * Handles the twitter WebView's navigation and load results, toggling the activity's progress,
 * no-results view and WebView visibility.
 */
package com.telbeza.social;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class TwitterWebViewClient extends WebViewClient {
    final TwitterNewActivity activity;

    TwitterWebViewClient(TwitterNewActivity twitternewactivity){
        super();
        activity = twitternewactivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String uri) {
        // Every link followed inside the page opens in an external ACTION_VIEW activity; returning
        // true stops the WebView loading it itself.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        activity.startActivity(intent);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.hideProgress();
        if(! activity.pageFailed){
            activity.hideNoResults();
            activity.webView.setVisibility(View.VISIBLE);
        }
        // Cleared after each finished load so a later successful load shows the WebView again.
        activity.pageFailed = false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.pageFailed = true;
        activity.hideProgress();
        activity.webView.setVisibility(View.GONE);
        activity.showNoResults();
    }
}
