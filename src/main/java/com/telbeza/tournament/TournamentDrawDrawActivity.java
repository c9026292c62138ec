/*
 * Shows a draw page in a WebView. The URL is built from the drawURL resource with the tournament
 * code, the draw id and the LCID resource, and a Token header carries the MD5 hex of the
 * tournament code. A DrawWebViewClient2 and zoom controls are set up, and the view is lifted above
 * the slider.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.drawer.ListConfig;
import com.telbeza.common.DesCipher;
import com.telbeza.tennisTE.R;

import java.util.HashMap;
import java.util.Map;

public class TournamentDrawDrawActivity extends TournamentParentActivity {
	TournamentDrawDrawActivity activity3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity3 = this;
		readIntentExtras();
		setActionBarTitle(getString(R.string.draw));

		WebView viewporlet = (WebView) findViewById(R.id.webView);
		// The progress indicator is shown before the load starts.
		showProgress();
		final DesCipher cipher = new DesCipher();
		Map<String, String> extraHeaders = new HashMap<String, String>();
		// Requires the tournament from readIntentExtras; a null tournament would throw here.
		extraHeaders
				.put("Token", cipher.md5Hex(tournament.getCode()));

		// For code "ABC" and draw id 7 this requests "<drawURL>?id=ABC&draw=7&LCID=<LCID>", with
		// the code appended unencoded.
		viewporlet.loadUrl(
				activity3.getString(R.string.drawURL) + "?id="
						+ tournament.getCode() + "&draw=" + draw.getDrawId()
						+ "&LCID=" + activity3.getString(R.string.LCID),
				extraHeaders);

		viewporlet.setWebViewClient(new DrawWebViewClient2(this));
		WebSettings settings = viewporlet.getSettings();
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);

		ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) viewporlet
				.getLayoutParams();
		margin.bottomMargin = sliderWidth;
		viewporlet.setLayoutParams(margin);

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	protected ListConfig createLayoutSpec() {
		ListConfig uiSpec = super.createLayoutSpec();
		uiSpec.setWidth(R.layout.activity_tournament_drawdraw);
		return uiSpec;
	}
}
