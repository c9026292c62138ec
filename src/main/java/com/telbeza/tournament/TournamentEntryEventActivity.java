/*
 * Shows the events of a tournament for entries. The list gets an empty view and a click listener,
 * and a TournamentEntryEventLoadTask is started to fill it. The static activity field points at
 * the newest instance.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import app.drawer.ListConfig;

import com.telbeza.tennisTE.R;

public class TournamentEntryEventActivity extends TournamentParentActivity {

    public static TournamentEntryEventActivity activity;
    ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        readIntentExtras();
        setTitle(getString(R.string.events));

        listView = (ListView) findViewById(R.id.ListView);
        // ListView shows this view while the adapter is null or empty.
        listView.setEmptyView(findViewById(R.id.noresults));
        listView.setOnItemClickListener(new EntryEventClickListener(activity));

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
        lp.bottomMargin = sliderWidth;
        listView.setLayoutParams(lp);

        // No adapter is set here, so the noresults view stays visible until one is attached.
        new TournamentEntryEventLoadTask(this, null).execute();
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
