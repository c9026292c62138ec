/*
 * Shows the tournament's regulations in a dialog: it wraps the regulations text in an HTML page
 * styled with the css_regulations string, loads it into a new WebView whose client blocks link
 * navigation, and sets that WebView as the dialog's content.
 */
package com.telbeza.tournament;

import android.view.View;
import android.webkit.WebView;

import com.telbeza.tennisTE.R;

class TournamentSingleRegulationsClickListener implements View.OnClickListener {
	final TournamentSingleActivity activity;

	TournamentSingleRegulationsClickListener(TournamentSingleActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(
				activity.activity);
		WebView wv = new WebView(activity.activity);
		String s = new StringBuilder("<html><head><style type=\"text/css\">")
				.append(activity.getString(R.string.css_regulations))
				.append("</style></head><body>")
				.append(activity.tournament.getRegulations())
				.append("</body></html>").toString();
		wv.loadUrl("about:blank");
		// The page is loaded with a null base URL as UTF-8 HTML; the regulations text goes into
		// the body as it is, without escaping.
		wv.loadDataWithBaseURL(null, s, "text/html", "UTF-8", null);
		wv.setWebViewClient(new TournamentRegulationsWebViewClient(this));
		builder.setView(wv);
		builder.show();
	}
}
