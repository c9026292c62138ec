/*
 * Shows the groups of a draw event in a list. The list starts empty and the event spinner starts
 * disabled with a selection listener attached, and then a DrawStatisticsLoader is started.
 * showEntries later replaces the rows with the groups of the event it is given.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;

import app.drawer.ListConfig;

import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.draw.Event;

import java.util.ArrayList;

public class TournamentDrawStatisticsActivity extends TournamentParentActivity {

    TournamentDrawStatisticsActivity activity;
    /**
     * Backing list of adapter, so adapter.clear and adapter.add change it.
     */
    private ArrayList items;
    private VisualArrayAdapter adapter;
    private ListView listView;
    Spinner eventSpinner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        readIntentExtras();
        setTitle(activity.getString(R.string.statistics));

        items = new ArrayList();

        adapter = new VisualArrayAdapter(this, 0, items);
        listView = (ListView) findViewById(R.id.statisticsListView);
        listView.setAdapter(adapter);

        eventSpinner = (Spinner) findViewById(R.id.eventSpinner);
        // Starts disabled; nothing in this class enables it.
        eventSpinner.setEnabled(false);
        eventSpinner.setOnItemSelectedListener(new DrawStatisticsItemSelectedListener(this));

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
        lp.bottomMargin = sliderWidth;
        listView.setLayoutParams(lp);


        // Loading begins after the adapter, spinner and margin are set up.
        new DrawStatisticsLoader(this, null).execute();


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected ListConfig createLayoutSpec() {
        ListConfig appSettings = super.createLayoutSpec();
        appSettings.setWidth(R.layout.activity_tournament_drawstatistics);
        return appSettings;
    }

    /**
     * Rows follow the order of event.getGroups(); for example, an event with 3 groups yields 3
     * rows, replacing whatever was shown before.
     */
    public void showEntries(Event event) {

        // With null or zero entries the list is left empty.
        if (event.getGroups() != null && event.getGroups().size() > 0) {
            adapter.notifyDataSetChanged();
            adapter.clear();
            for (int index = 0; index < event.getGroups().size(); index++) {
                adapter.add(event.getGroups().get(index));
            }
        }
        else {
            adapter.clear();
        }
    }

}
