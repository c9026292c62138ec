package com.telbeza.clubteam;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentParentActivity;

import app.drawer.ListConfig;

import java.util.ArrayList;

/**
 * Gives access to the players in the team. Shows 2 lists; one for men and one for women.
 */
public class ClubTeamPlayersActivity extends TournamentParentActivity {
    /**
     * The pager adapter, which provides the pages to the view pager widget.
     */
    ClubTeamPlayersPagerAdapter pagerAdapter;
    /**
     * The list of men players.
     */
    ArrayList menPlayers;
    /**
     * The pager widget, which allows swiping horizontally between the players lists.
     */
    ViewPager pager;
    /**
     * The list of women players.
     */
    ArrayList womenPlayers;

    /**
     * Men and women lists are filled by ClubTeamPlayersLoadTask before the pager adapter is set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readIntentExtras();

        // Set title
        setActionBarTitle(getString(R.string.players));

        // Overwrites the team's tournament, even with null.
        clubTeam.setTournament(tournament);

        // Find views by their id's and create listeners.
        pager = (ViewPager) findViewById(R.id.pager);
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) pager.getLayoutParams();
        // Keeps the pager bottom clear of the slider.
        params.bottomMargin = sliderWidth;
        pager.setLayoutParams(params);

        // Start loading the content in a background task.
        ClubTeamPlayersLoadTask loadTask = new ClubTeamPlayersLoadTask(this, null);
        // The load task sets up the pager adapter once it is done.
        loadTask.execute();
    }

    @Override
    protected ListConfig createLayoutSpec() {

        // Get the basic spec.
        ListConfig config = super.createLayoutSpec();

        // Specialise it for the ClubTeam players activity.
        config.setWidth(R.layout.activity_clubteam_players);

        return config;
    }
}
