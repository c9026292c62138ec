/*
 * Builds one tab of the draw screen from the host TournamentDrawActivity_NEW: page 0 lists the
 * activity's draw items and page 1 loads the draw in a web view. Both read tournament data
 * straight from the activity, so that data must be filled in before the pager creates these
 * fragments.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.telbeza.common.DesCipher;
import com.telbeza.sportapp.AdapterStyle;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tennisTE.R;

import java.util.HashMap;
import java.util.Map;

public class TournamentPageFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Getting the position from the bundle
		int position = getArguments().getInt("page");

		// Stays null for any page other than 0 or 1.
		View returnView = null;

		TournamentDrawActivity_NEW activity = (TournamentDrawActivity_NEW) getActivity();

		switch (position) {
			case 0:
				returnView = inflater.inflate(R.layout.activity_tournament_drawmatches_fragment, container, false);

				ListView listView = (ListView) returnView.findViewById(R.id.matchesListView);
				listView.setEmptyView(returnView.findViewById(R.id.noresults));

				// The adapter wraps the activity's drawItems list, and taps go to
				// DrawMatchItemClickListener.
				VisualArrayAdapter m_adapter = new VisualArrayAdapter(activity, 0, activity.drawItems);
				m_adapter.setDisplayFlags(AdapterStyle.DRAW_MATCHES);

				listView.setAdapter(m_adapter);
				listView.setOnItemClickListener(new DrawMatchItemClickListener(this, activity));

				// With no items the list keeps its layout visibility and the activity is asked to
				// show its no-results state.
				if (activity.drawItems.size() > 0) {
					listView.setVisibility(View.VISIBLE);
				} else {
					activity.showNoResults();
				}
				break;

			case 1:
				returnView = inflater.inflate(R.layout.activity_tournament_drawdraw_fragment, container, false);

				final WebView drawWebView = (WebView) returnView.findViewById(R.id.webView);
				final ProgressBar webviewspinner = (ProgressBar) returnView.findViewById(R.id.webviewSpinner);

				// The spinner is shown before loading starts, and the web view client is given
				// both the spinner and the activity.
				webviewspinner.setVisibility(View.VISIBLE);

				if (activity.tournament == null || TextUtils.isEmpty(activity.tournament.getCode())) {
					activity.showToast(ApplicationController.getAppContext().getString(R.string.generalError));
				} else {
					Map<String, String> extraHeaders = new HashMap<String, String>();
					// The request carries a Token header made by DesCipher.md5Hex from the
					// tournament code. The query gives the code, the draw id and the LCID string.
					extraHeaders.put("Token", (new DesCipher()).md5Hex(activity.tournament.getCode()));

					drawWebView.loadUrl(activity.getString(R.string.drawURL) + "?id=" + activity.tournament.getCode() + "&draw=" + activity.draw.getDrawId() + "&LCID=" + activity.getString(R.string.LCID), extraHeaders);
					drawWebView.setWebViewClient(new DrawWebViewClient(this, activity, webviewspinner));
					WebSettings webSettings = drawWebView.getSettings();
					webSettings.setSupportZoom(true);
					webSettings.setBuiltInZoomControls(true);
				}
				break;
		}

		return returnView;
	}

}
