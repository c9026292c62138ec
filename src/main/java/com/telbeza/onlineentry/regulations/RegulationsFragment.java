/*
 * Shows a tournament's regulations HTML in a WebView with a confirm checkbox and a Next button, or
 * a no-results view when there is no regulations text. The hosting activity must implement
 * NextPageListener; onAttach stores it. NextButtonListener then reads the tournament, the checkbox
 * and the listener to decide whether to advance.
 */
package com.telbeza.onlineentry.regulations;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentSummary;

public class RegulationsFragment extends Fragment {
    WebView webView;
    TextView noResultsView;
    CheckBox confirmCheckBox;
    Button nextButton;
    protected NextPageListener listener; // we need this to notify the parent activity to change the page
    TournamentSummary tournament;

    /**
     * Stores the summary straight in the field, where onCreateView and NextButtonListener read it.
     */
    public static RegulationsFragment newInstance(TournamentSummary summary) {
        RegulationsFragment RegulationsFragment = new RegulationsFragment();
        RegulationsFragment.tournament = summary;
        return RegulationsFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time, with a ClassCastException naming the activity, when the activity
        // does not implement NextPageListener, instead of failing later on the first Next click.
        try {
            listener = (NextPageListener) activity;
        }
        catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnButtonClickedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onlineentry_regulations, container, false);
        confirmCheckBox = (CheckBox)view.findViewById(R.id.cbConfirm);
        nextButton = (Button)view.findViewById(R.id.btnNext);

        nextButton.setOnClickListener(new NextButtonListener(this));

        webView = (WebView)view.findViewById(R.id.wvRegulations);

        if ( tournament != null && !TextUtils.isEmpty(tournament.getRegulations()) ) {
            // Loads the HTML as a string with no base URL; the client set next stops link taps
            // from navigating away.
            webView.loadDataWithBaseURL(null, tournament.getRegulations(), "text/html", "UTF-8", null);
            webView.setWebViewClient(new RegulationsWebViewClient(this));
        } else {
            // A null tournament or empty text hides the WebView; noResultsView is looked up only
            // on this path.
            webView.setVisibility(View.GONE);
            noResultsView = (TextView) view.findViewById(R.id.noresults);
            noResultsView.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle outState) {
        super.onActivityCreated(outState);
    }
}
