/*
 * Shows one news item as a web page in a WebView. The URL is the item's own link, or, when that is
 * empty, the configured news URL with the item code and LCID as query parameters. A Token header
 * derived from the code is sent with the request, and NewsWebViewClient reports the outcome back
 * through loadFailed and the progress and no-results views.
 */
package com.telbeza.news;

import app.drawer.ListConfig;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.telbeza.common.DesCipher;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;

import java.util.HashMap;
import java.util.Map;

public class NewsItemNewActivity extends parentActivity {
    private static String TAG = "NewsItemNewActivity";
    WebView webView;
    /**
     * Set by the missing-code path and by NewsWebViewClient.onReceivedError; onPageFinished reads
     * it to decide whether to reveal the page, then resets it.
     */
    boolean loadFailed = false;

    protected ListConfig createLayoutSpec() {
        ListConfig p = super.createLayoutSpec();
        p.setWidth(R.layout.activity_twitter);
        return p;
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setActionBarTitle(getString(R.string.news));
        readIntentExtras();
        if (news == null) {
            showNoResults();
            return;
        }
        this.webView = (WebView) findViewById(R.id.webView);
        String newsItemUrl;
        // Without a code no token can be built, so the WebView is hidden and the empty state is
        // shown.
        if (TextUtils.isEmpty(news.getCode())) {
            Log.e(TAG, "NO news id found");
            this.loadFailed = true;
            hideProgress();
            this.webView.setVisibility(8);
            showNoResults();
            return;
        }
        Map hashMap = new HashMap();
        DesCipher desCipher = new DesCipher();
        StringBuilder b = new StringBuilder("NewsCode=");
        b.append(news.getCode());
        Log.w("NewsNewActivity", b.toString());
        // The Token header holds md5Hex of the code, computed by DesCipher.
        hashMap.put("Token", desCipher.md5Hex(news.getCode()));
        if (TextUtils.isEmpty(news.getNewsItemUrl())) {
            // For example, code 42 with LCID L gives the news URL followed by ?id=42&LCID=L.
            b = new StringBuilder(getString(R.string.newsURL) + "?id=");
            b.append(news.getCode());
            b.append("&LCID=");
            b.append(getString(R.string.LCID));
            newsItemUrl = b.toString();
        } else {
            newsItemUrl = news.getNewsItemUrl();
        }
        // The extra headers apply to this first request only; links tapped later go through
        // NewsWebViewClient.shouldOverrideUrlLoading.
        this.webView.loadUrl(newsItemUrl, hashMap);
        this.webView.setWebViewClient(new NewsWebViewClient(this));
        this.webView.getSettings().setSupportZoom(true);
    }
}
