/*
 * Shows a club within a tournament: a header with the club name, buttons leading to the club's
 * matches, teams, players, statistics and contact, and a favourite toggle for logged-in users.
 * onCreate reads the intent extras and links the club to the tournament. It then builds the
 * buttons at once when the club came from the server with a positive id, and otherwise starts
 * TournamentClubLoadTask instead. The static instance set in onCreate is used to look up strings.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.drawer.ListConfig;
import com.telbeza.common.IconFont;
import com.telbeza.sportapp.ActiveIconButton;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.VisualFontIconButton;
import com.telbeza.tennisTE.R;

public class TournamentClubActivity extends TournamentParentActivity {

    public static final String TAG = "TournamentClubActivity";
    /**
     * Set to the most recently created activity in onCreate; the header text is built with strings
     * read through it.
     */
    public static TournamentClubActivity instance;
    /**
     * Stays null unless createContactButton added a favourite button, which onResume checks before
     * using it.
     */
    ActiveIconButton favouriteButton3;
    private TextView headerText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        readIntentExtras();
        // The club takes the activity's tournament only when it has none of its own.
        if(tournament != null && club.getTournament() == null) {
            club.setTournament(tournament);
        }
        setActionBarTitle(club.getName());
        headerText = (TextView) findViewById(R.id.txtHeader);
        headerText.setText(instance.getString(R.string.club) +": " +club.getName());
        // A club already loaded from the server with a positive id needs no reload; any other club
        // is fetched by TournamentClubLoadTask.
        if(club.getFromServer() && club.getClubId() > 0) {
            createContactButton();
        } else {
            new TournamentClubLoadTask(this).execute();
        }

    }

    /**
     * Repeats the title and header setup from onCreate, so they show the club's current name when
     * this runs after a load. Each call appends new buttons to both layouts.
     */
    final void createContactButton() {
        setActionBarTitle(club.getName());
        headerText = (TextView) findViewById(R.id.txtHeader);
        headerText.setText(instance.getString(R.string.club) +": " +club.getName());

        LinearLayout mLayout = (LinearLayout) findViewById(R.id.layout);
        LinearLayout mLayout2 = (LinearLayout) findViewById(R.id.layout2);

        VisualFontIconButton matchesButton = new VisualFontIconButton(this, IconFont.digit4, getString(R.string.matches));
        matchesButton.setOnClickListener(new TournamentClubMatchesClickListener(this));
        VisualFontIconButton teamsButton = new VisualFontIconButton(this, IconFont.symbolQuote, getString(R.string.teams));
        teamsButton.setOnClickListener(new ClubTeamsClickListener(this));
        VisualFontIconButton playersButton = new VisualFontIconButton(this, IconFont.symbolLess, getString(R.string.players));
        playersButton.setOnClickListener(new TournamentClubPlayersClickListener(this));
        VisualFontIconButton statisticsButton = new VisualFontIconButton(this, IconFont.symbolMinus, getString(R.string.statistics));
        statisticsButton.setOnClickListener(new TournamentClubStatisticsClickListener(this));

        // Matches, teams and players go in the first row. Statistics, contact and, when present,
        // favourite go in the second row, in that order.
        mLayout.addView(matchesButton);
        mLayout.addView(teamsButton);
        mLayout.addView(playersButton);

        mLayout2.addView(statisticsButton);

        VisualFontIconButton contactButton = new VisualFontIconButton(this, IconFont.symbolPlus, getString(R.string.contact));
        contactButton.setOnClickListener(new ClubContactClickListener(this));

        mLayout2.addView(contactButton);
        // A club without a positive organization id takes the tournament's, when there is a
        // tournament.
        if(club != null && tournament != null && club.getOrganizationId() <= 0) {
            club.setOrganizationId(tournament.getOrganizationId());
        }
        // A favourite button is added only when the user is logged in and the club's isValid is
        // true. Otherwise favouriteButton3 keeps its previous value.
        if(app.isLoggedIn()) {
            if(club != null && club.isValid()) {
                favouriteButton3 = new ActiveIconButton(this, IconFont.letterB, getString(R.string.favourite), club.isFavourite());
                favouriteButton3.setOnClickListener(new TournamentClubFavouriteClickListener(this));
                mLayout2.addView(favouriteButton3);
            } else {
                Log.i(TAG, "Club cannot be favourite, thus not adding a fav-button");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads club.isFavourite on every resume, but only when a favourite button exists.
        if(favouriteButton3 != null) {
            favouriteButton3.setActive(club.isFavourite());
        }
    }

    @Override
    protected ListConfig createLayoutSpec() {
        ListConfig config = super.createLayoutSpec();
        // The parent's config is reused, with activity_tournament_club passed to setWidth.
        config.setWidth(R.layout.activity_tournament_club);
        return config;
    }
}
