/*
 * Keeps the regulations WebView on its generated page: returning true for every URL stops WebView
 * from loading any link.
 */
package com.telbeza.tournament;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class RegulationsWebClient extends WebViewClient {
    RegulationsWebClient(RegulationsClickListener regulationsClickListener) {
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return true;
    }
}
