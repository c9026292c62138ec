/*
 * Blocks navigation in the regulations WebView: returning true for every URL consumes each link
 * tap and the page stays as loaded.
 */
package com.telbeza.tournament;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class TournamentRegulationsWebViewClient extends WebViewClient {
	TournamentRegulationsWebViewClient(TournamentSingleRegulationsClickListener l) {
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// links inside the regulations are not followed
		return true;
	}
}
