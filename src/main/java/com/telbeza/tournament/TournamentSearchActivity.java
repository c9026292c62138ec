/*
 * Searches within one tournament. doSearch posts the query to the handler, and loadSearchResults
 * runs search on a plain thread and stores the list in results before SearchResultsRefresher is
 * run on the UI thread. search builds the TOURNAMENTSEARCH request and turns the Players, Clubs
 * and Teams groups into a header row followed by that group's items.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import app.drawer.ListConfig;
import app.util.RequestFactory;
import com.telbeza.club.Club;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;
import com.telbeza.player.Player;
import com.telbeza.sportapp.SectionItem;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Searches players, clubs and teams inside one tournament; results come in sections per kind.
 */
public class TournamentSearchActivity extends TournamentParentActivity {

    EditText searchText;
    ListView resultsListView;
    VisualArrayAdapter resultsAdapter;
    /**
     * Written by the worker thread and read on the UI thread after runOnUiThread. It is null until
     * the first search finishes.
     */
    ArrayList results;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getString(R.string.search));

        searchText = (EditText) findViewById(R.id.txtSearchQuery);
        searchText.setOnEditorActionListener(new SearchEditorActionListener(this));
        findViewById(R.id.btnSearch).setOnClickListener(new SearchClickListener(this));

        // Starts with an empty list so the view has an adapter before any search.
        resultsAdapter = new VisualArrayAdapter(this, 0, new ArrayList());
        resultsListView = (ListView) findViewById(R.id.searchResultsListView);
        resultsListView.setAdapter(resultsAdapter);
        resultsListView.setOnItemClickListener(new SearchItemClickListener(this));

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) resultsListView.getLayoutParams();
        // The list's bottom margin comes from the parent's sliderWidth, as on the other tournament
        // screens.
        lp.bottomMargin = sliderWidth;
        resultsListView.setLayoutParams(lp);
    }

    public void doSearch(View v) {
        // The text is read now, on the UI thread, and handed to the runnable, so later typing does
        // not change this search.
        handler.post(new SearchDelayedRunnable(this, searchText.getText().toString()));
    }

    // Searches on a background thread; SearchResultsRefresher shows the results.
    void loadSearchResults(final String query) {
        hideNoResults();
        showProgress();
        // Each call starts its own thread. When two overlap, the one finishing last leaves its
        // list in results.
        new Thread(new Runnable() {
            @Override
            public void run() {
                results = search(query);
                runOnUiThread(new SearchResultsRefresher(TournamentSearchActivity.this));
            }
        }).start();
    }

    private ArrayList search(String query) {
        ArrayList items = new ArrayList();
        SyncClient client = RequestFactory.create("TOURNAMENTSEARCH");
        client.addStringItem("TournamentCode", tournament.getCode());
        client.addStringItem("SearchString", query);
        client.addStringItem("LCID", getString(R.string.LCID));
        if (client.synchronize() == 0) {
            // groups and titles are parallel arrays (index 0 players, 1 clubs, 2 teams), and the
            // same index picks the parser below.
            String[] groups = {"Players", "Clubs", "Teams"};
            int[] titles = {R.string.players, R.string.clubs, R.string.teams};
            for (int g = 0; g < groups.length; g++) {
                NodeList nodes = XmlBuilder.getChildNodes(XmlBuilder.findGroup(client.getRoot(), groups[g]));
                // A missing or empty group adds no header, so a query with only club hits shows
                // just the Clubs section.
                if (nodes == null || nodes.getLength() == 0) {
                    continue;
                }
                items.add(new SectionItem(getString(titles[g])));
                for (int i = 0; i < nodes.getLength(); i++) {
                    Node node = nodes.item(i);
                    // g chooses the parser: 0 is Player.fromXml, 1 is Club.parseClub, and any
                    // other index, such as a fourth group, falls to ClubTeam.fromXml.
                    items.add(g == 0 ? Player.fromXml(node) : g == 1 ? Club.parseClub(node) : ClubTeam.fromXml(node));
                }
            }
        } else {
            // On failure the error is reported and the list stays empty, which updateViews treats
            // like no hits.
            SyncClient.reportError(this, R.string.errorLoadingData, this, "TournamentSearchActivity", "Failed to load data from sync");
        }
        client.release();
        return items;
    }

    void updateViews() {
        hideProgress();
        // Covers both a failed request and a search with no hits. This method itself leaves the
        // adapter alone.
        if (results == null || results.size() == 0) {
            setNoResultsText(getString(R.string.nosearchresults));
            showNoResults();
        }
    }

    @Override
    protected ListConfig createLayoutSpec() {
        ListConfig spec = super.createLayoutSpec();
        spec.setWidth(R.layout.activity_tournament_search);
        return spec;
    }
}
