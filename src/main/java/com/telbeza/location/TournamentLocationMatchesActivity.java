/*
 * Screen listing the matches at one location of a tournament. onCreate reads the extras, attaches
 * the tournament to the location, prepares the list view, and finally starts MatchesLoadTask to
 * fill it.
 */
package com.telbeza.location;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import app.drawer.ListConfig;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentParentActivity;

public class TournamentLocationMatchesActivity extends TournamentParentActivity {
    private static final int layoutSpec = R.layout.activity_location_matches;
    ListView matchesListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MatchesLoadTask uses current as its adapter context, so this must be set before the task
        // runs.
        current = this;

        readIntentExtras();
        if (location != null) {
            setActionBarTitle(location.getName());
            // loadMatches returns an empty list unless the location has a tournament, so this link
            // is required for any matches to appear.
            if (this.tournament != null) location.setTournament(this.tournament);
        }

        this.matchesListView = (ListView) findViewById(R.id.matchesListView);
        this.matchesListView.setOnItemClickListener(new MatchItemClickListener(this));

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.matchesListView.getLayoutParams();
        // The bottom margin is set to sliderWidth so the list keeps that much space clear at its
        // bottom.
        params.bottomMargin = sliderWidth;

        this.matchesListView.setLayoutParams(params);

        // Started last, once the list view and its click listener exist, because onPostExecute
        // writes to matchesListView.
        new MatchesLoadTask(this, null).execute();
    }

    @Override
    protected ListConfig createLayoutSpec() {
        ListConfig spec = super.createLayoutSpec();
        spec.setWidth(layoutSpec);
        return spec;
    }
}
