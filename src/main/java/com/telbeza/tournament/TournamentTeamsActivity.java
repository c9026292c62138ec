/*
 * Shows the teams of the tournament held by the parent activity, with a spinner of that
 * tournament's events above the list. onCreate starts the list with an empty backing list and
 * adapter, adds a click listener for the rows and a selection listener for the spinner, then
 * raises the list's bottom margin by sliderWidth. createLayoutSpec adds this screen's layout
 * resource to the parent's spec.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;

import app.drawer.ListConfig;
import com.telbeza.sportapp.AdapterStyle;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

/**
 * Teams of the event chosen in the spinner; each selection starts TeamsLoadTask.
 */
public class TournamentTeamsActivity extends TournamentParentActivity {

    /**
     * Set to the newest instance in every onCreate and not cleared in this class, so static
     * readers get the last screen created.
     */
    public static TournamentTeamsActivity instance;
    ArrayList teams;
    VisualArrayAdapter teamsAdapter;
    ListView teamListView;
    Spinner eventSpinner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setActionBarTitle(getString(R.string.teams));

        // The adapter keeps this list; TeamsLoadTask refills it in place.
        teams = new ArrayList();
        teamsAdapter = new VisualArrayAdapter(this, 0, teams);
        teamsAdapter.setDisplayFlags(AdapterStyle.TEAM_LIST);
        teamListView = (ListView) findViewById(R.id.ListView);
        teamListView.setAdapter(teamsAdapter);
        teamListView.setOnItemClickListener(new TeamItemClickListener(this));

        // Selecting an event (the first one right away) loads its teams.
        eventSpinner = (Spinner) findViewById(R.id.eventSpinner);
        // tournament is read from the parent after super.onCreate has run; the null first argument
        // is passed as it stands.
        eventSpinner.setAdapter(new EventSpinnerAdapter(null, this, R.layout.spinner_item_event, tournament.getEvents()));
        eventSpinner.setOnItemSelectedListener(new TeamSelectedListener(this));

        // The cast expects the list's parent to give it margin layout params; the margin keeps the
        // bottom of the list clear by sliderWidth.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) teamListView.getLayoutParams();
        lp.bottomMargin = sliderWidth;
        teamListView.setLayoutParams(lp);
    }

    @Override
    protected ListConfig createLayoutSpec() {
        ListConfig spec = super.createLayoutSpec();
        // Keeps every other setting of the parent's spec and only passes this screen's layout
        // resource.
        spec.setWidth(R.layout.activity_tournament_teams);
        return spec;
    }
}
