/*
 * Adds only a title to the parent tournament screen; the rest of the setup comes from
 * TournamentParentActivity.
 */
package com.telbeza.tournament;

import android.os.Bundle;

/**
 * Tournament home opened by openTournament: the header and action buttons of the parent screen on
 * its own layout; TournamentOverviewTask fills them when the tournament is not yet loaded.
 */
public class TournamentOverviewActivity extends TournamentParentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tournament may still be null after the parent setup, and then no title is set.
        if (tournament != null) {
            setActionBarTitle(tournament.getName());
        }
    }
}
