/*
 * Lists the loaded tournament's events and passes a tap to SeedingsChoiceClickListener. Nothing is
 * downloaded here, so the tournament must already hold its events.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import app.drawer.ListConfig;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

/**
 * Lists the tournament's events to choose the seedings of; no request.
 */
public class TournamentSeedingsChoiceActivity extends TournamentParentActivity {

    ArrayList seedings;
    ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getString(R.string.seedings));

        // Whatever getEvents returns goes straight to the adapter. tournament must be non-null
        // after the parent setup.
        seedings = tournament.getEvents();
        listView = (ListView) findViewById(R.id.ListView);
        listView.setAdapter(new SeedingsChoiceAdapter(this, this, seedings));
        listView.setOnItemClickListener(new SeedingsChoiceClickListener(this));

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
        // Same bottom margin as the other tournament lists, taken from sliderWidth.
        lp.bottomMargin = sliderWidth;
        listView.setLayoutParams(lp);
    }

    @Override
    protected ListConfig createLayoutSpec() {
        ListConfig spec = super.createLayoutSpec();
        spec.setWidth(R.layout.activity_tournament_listviewactivity);
        return spec;
    }
}
