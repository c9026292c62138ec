/*
 * Shows one event's seedings. onCreate titles the screen with the event name, wires the list and
 * starts SeedingLoader, and publishes the screen in the static instance field.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import app.drawer.ListConfig;
import com.telbeza.tennisTE.R;

/**
 * Seeded entries of one event (extras tournament, event), loaded by SeedingLoader.
 */
public class TournamentSeedingActivity extends TournamentParentActivity {

    /**
     * Points at the most recently created screen and is never cleared here, so it outlives that
     * screen until another one replaces it.
     */
    public static TournamentSeedingActivity instance;
    ListView seedingsListView;
    boolean seedingsLoaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // event must already be set by the parent's onCreate before its name is read.
        setActionBarTitle(event.getName());

        seedingsListView = (ListView) findViewById(R.id.ListView);
        seedingsListView.setOnItemClickListener(new SeedingItemClickListener(this));

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) seedingsListView.getLayoutParams();
        lp.bottomMargin = sliderWidth;
        seedingsListView.setLayoutParams(lp);

        // The loader starts last, once the list and its click listener exist.
        new SeedingLoader(this, null).execute();
    }

    @Override
    protected ListConfig createLayoutSpec() {
        ListConfig spec = super.createLayoutSpec();
        spec.setWidth(R.layout.activity_tournament_listviewactivity);
        return spec;
    }
}
