/*
 * Lists the events the tournament already holds and hands row clicks to a
 * TournamentEventsItemClickListener. No loader runs; the list shows whatever
 * tournament.getEvents() contains when the screen is created.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import app.drawer.ListConfig;

import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tennisTE.R;

public class TournamentEventsActivity extends TournamentParentActivity {

    private VisualArrayAdapter adapter;
    private ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        setTitle(getString(R.string.events));

        // Needs a non-null tournament from readIntentExtras, otherwise getEvents throws
        // NullPointerException.
        adapter = new VisualArrayAdapter(this, 0, tournament.getEvents());
        listView = (ListView) findViewById(R.id.ListView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new TournamentEventsItemClickListener(this));

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
        lp.bottomMargin = sliderWidth;
        // Keeps sliderWidth pixels free below the list.
        listView.setLayoutParams(lp);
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
