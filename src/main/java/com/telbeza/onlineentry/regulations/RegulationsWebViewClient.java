/*
 * Cancels every link navigation in the regulations WebView so the loaded text stays shown; the
 * fragment argument is not kept.
 */
package com.telbeza.onlineentry.regulations;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class RegulationsWebViewClient extends WebViewClient {

    RegulationsWebViewClient(RegulationsFragment RegulationsFragment) {  }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return true; // indicates that we have handled the loading
    }
}
