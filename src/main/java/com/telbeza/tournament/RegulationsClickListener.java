/*
 * Shows the tournament regulations in a dialog WebView. The regulations HTML is wrapped in a page
 * whose style block comes from the css_regulations string resource.
 */
package com.telbeza.tournament;

import android.view.View;
import android.webkit.WebView;

import com.telbeza.tennisTE.R;

class RegulationsClickListener implements View.OnClickListener {
    final TournamentParentActivity activity;

    RegulationsClickListener(TournamentParentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(activity.activity);

        WebView contentView = new WebView(activity.activity);
        // The regulations text is placed as is inside the body, so it must already be HTML.
        String content = "<html><head><style type=\"text/css\">" + activity.getString(R.string.css_regulations) + "</style></head><body>" + activity.tournament.getRegulations() + "</body></html>";
        contentView.loadUrl("about:blank");
        contentView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        // RegulationsWebClient returns true for every URL, so links in the regulations do not
        // navigate inside the dialog.
        contentView.setWebViewClient(new RegulationsWebClient(this));

        dialogBuilder.setView(contentView);
        dialogBuilder.show();
    }
}
