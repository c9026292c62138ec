/*
 * Shows the tournament's info HTML in a dialog built around a WebView.
 */
package com.telbeza.tournament;

import android.view.View;
import android.webkit.WebView;

import com.telbeza.tennisTE.R;

class InfoClickListener implements View.OnClickListener {
    final TournamentParentActivity activity;

    InfoClickListener(TournamentParentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(activity.activity);

        WebView contentView = new WebView(activity.activity);
        // The HTML is drawn over the list view background colour.
        contentView.setBackgroundColor(activity.activity.getResources().getColor(R.color.listViewBackground));
        // With no base URL, the info string is loaded as UTF-8 HTML data.
        contentView.loadDataWithBaseURL(null, activity.tournament.getTournamentInfo(), "text/html", "UTF-8", null);
        // InfoWebClient returns true for every URL, so taps on links inside the dialog do not
        // navigate.
        contentView.setWebViewClient(new InfoWebClient(this));

        dialogBuilder.setView(contentView);
        dialogBuilder.show();
    }
}
