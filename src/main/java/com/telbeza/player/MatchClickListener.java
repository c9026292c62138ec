/*
 * Opens a match when a TeamMatch row in the player's match list is tapped, building a
 * TournamentSummary that carries only the match's tournament code.
 */
package com.telbeza.player;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.match.TeamMatch;
import com.telbeza.tournament.TournamentSummary;

class MatchClickListener implements AdapterView.OnItemClickListener {
    final PlayerProfileMatchesActivity activity;

    MatchClickListener(PlayerProfileMatchesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);

        // Exact class comparison, so section headers and rows of any other class are ignored.
        if ( item.getClass() == TeamMatch.class ) {
            TeamMatch match = (TeamMatch)item;
            TournamentSummary tourn = new TournamentSummary();
            tourn.setCode(match.getTournamentCode());

            // A positive team match id means the row belongs to a team match; that parent match is
            // opened instead, with the tournament marked as a league.
            if ( match.getTeamMatchId() > 0 ) {
                // This is part of a team
                TeamMatch tm = new TeamMatch();
                tm.setMatchId(match.getTeamMatchId());

                tourn.setLeague(true);
                tm.setTournament(tourn);

                activity.openMatch(tourn, tm, tm.getEventInfo());
            }
            else {
                activity.openMatch(tourn, match, match.getEventInfo());
            }
        }
    }
}
