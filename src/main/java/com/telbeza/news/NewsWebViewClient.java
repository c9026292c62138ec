/*
 * WebView callbacks for NewsItemNewActivity. Load errors become the empty state, the page is
 * revealed only if no error was seen, and every link tapped inside the page goes to an outside
 * viewer through ACTION_VIEW.
 */
package com.telbeza.news;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class NewsWebViewClient extends WebViewClient {
    final NewsItemNewActivity activity;

    NewsWebViewClient(NewsItemNewActivity newsItemNewActivity) {
        this.activity = newsItemNewActivity;
    }

    public void onReceivedError(WebView webView, int i, String str, String str2) {
        // Setting loadFailed makes the following onPageFinished keep the page hidden.
        this.activity.loadFailed = true;
        this.activity.hideProgress();
        this.activity.webView.setVisibility(8);
        this.activity.showNoResults();
    }

    public void onPageFinished(WebView webView, String str) {
        this.activity.hideProgress();
        if (!this.activity.loadFailed) {
            this.activity.hideNoResults();
            this.activity.webView.setVisibility(0);
        }
        // Reset after every finish so the next load starts without a stale failure.
        this.activity.loadFailed = false;
    }

    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
        // Returning true stops the WebView from loading the link itself.
        return true;
    }
}
