/*
 * Returning true for every URL tells WebView the host handled it, so links in the info dialog
 * never load.
 */
package com.telbeza.tournament;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class InfoWebClient extends WebViewClient {
    InfoWebClient(InfoClickListener infoClickListener) {
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return true;
    }
}
