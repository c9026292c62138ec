/*
 * Acts as the positive-button handler of the external-link dialog and opens the stored url in
 * another app, launching it through the fragment.
 */
package com.telbeza.sportapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class ExternalLinkClickListener implements DialogInterface.OnClickListener {

    final WebViewFragment fragment;
    final String url;

    ExternalLinkClickListener(WebViewFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //open this link in another app
        Uri webpage = Uri.parse(url);
        // ACTION_VIEW with the parsed Uri lets the system choose the app; if no installed app can
        // handle it, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        fragment.startActivity(intent);
    }
}
