package com.telbeza.clubteam;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentParentActivity;

import app.drawer.ListConfig;

/**
 * Activity showing the matches of a club team.
 */
public class ClubTeamMatchesActivity extends TournamentParentActivity {
    /**
     * Currently shown instance.
     */
    public static ClubTeamMatchesActivity current3;
    /**
     * The list of matches.
     */
    ListView matchesList;

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onResume()
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * clubTeam and tournament have to be set by the parent before this runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Static reference to the shown instance, read by other classes.
        current3 = this;

        readIntentExtras();

        // Set title
        setActionBarTitle(clubTeam.getName());

        // Overwrites the team's tournament, even with null.
        clubTeam.setTournament(tournament);

        // Find views by their id's and create listeners.
        matchesList = (ListView) findViewById(R.id.matchesListView);
        matchesList.setOnItemClickListener(new MatchClickListener(this));
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) matchesList.getLayoutParams();
        // Keeps the list bottom clear of the slider.
        params.bottomMargin = sliderWidth;
        matchesList.setLayoutParams(params);

        // Start loading the content in a background task.
        ClubTeamMatchesTask loadTask = new ClubTeamMatchesTask(this, null);
        // The task fills matchesList after loading.
        loadTask.execute();
    }

    @Override
    protected ListConfig createLayoutSpec() {

        // Get the basic spec.
        ListConfig config = super.createLayoutSpec();

        // Specialise it for the ClubTeam matches activity.
        config.setWidth(R.layout.activity_clubteam_matches);

        return config;
    }

}
