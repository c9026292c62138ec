/*
 * Lists the locations of a tournament. An empty list backed by items is set up with a click
 * listener, noResultsView is kept in a field, and a TournamentLocationsLoadTask is started to fill
 * the list. The static activity field holds the newest instance.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.drawer.ListConfig;

import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

public class TournamentLocationsActivity extends TournamentParentActivity {

    public static TournamentLocationsActivity activity;
    /**
     * Backing list of adapter; adapter changes are reflected here.
     */
    ArrayList items = null;
    ListView listView;
    VisualArrayAdapter adapter;
    TextView noResultsView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        readIntentExtras();
        setTitle(getString(R.string.locations));


        items = new ArrayList();
        adapter = new VisualArrayAdapter(this, 0, items);
        listView = (ListView) findViewById(R.id.ListView);
        listView.setAdapter(adapter);
        noResultsView = (TextView) findViewById(R.id.noresults);

        listView.setOnItemClickListener(new TournamentLocationsItemClickListener(this));

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
        lp.bottomMargin = sliderWidth;
        listView.setLayoutParams(lp);

        // Started after the adapter, listener and margin are ready.
        new TournamentLocationsLoadTask(this, null).execute();
    }

    @Override
    protected ListConfig createLayoutSpec() {
        ListConfig appSettings = super.createLayoutSpec();
        appSettings.setWidth(R.layout.activity_tournament_listviewactivity);
        return appSettings;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
