/*
 * Opens a winner's details when an entry row of the winners list is tapped. A single-player entry
 * opens the tournament player screen. A two-player entry is wrapped in a TeamMatch and opens the
 * match screen.
 */
package com.telbeza.tournament;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.match.TeamMatch;
import com.telbeza.player.PlayerRankingEntry;
import com.telbeza.player.Player;
import com.telbeza.tournament.draw.Entry;

import java.util.ArrayList;

class WinnerItemClickListener implements AdapterView.OnItemClickListener {
    final TournamentWinnersActivity activity;

    WinnerItemClickListener(TournamentWinnersActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parentView, View itemView, int position, long id) {
        Object tag = parentView.getItemAtPosition(position);
        if (tag.getClass() == Entry.class) {
            Entry entry = (Entry)tag;
            // Entries without a positive player 1 id open nothing.
            if(entry.getPlayer1Id() > 0) {
                Player player1 = entry.toPlayer1();
                // A player 2 id of 0 or less marks a single-player entry. For example, ids 12 and
                // 0 open player 12 alone, while ids 12 and 15 build a pair.
                if (entry.getPlayer2Id() <= 0) {
                    activity.openTournamentPlayer(activity.tournament, player1);
                } else {
                    Player player2 = entry.toPlayer2();
                    // Both players go into team 1's ranking entry of an otherwise empty TeamMatch;
                    // team 2 is never set.
                    TeamMatch team = new TeamMatch();
                    PlayerRankingEntry entry1 = new PlayerRankingEntry();
                    ArrayList<Player> players = new ArrayList<>();
                    players.add(player1);
                    players.add(player2);
                    entry1.setPlayers(players);
                    team.setTeam1Entry(entry1);
                    activity.openTournamentMatch(activity.tournament, team);
                }
            }
        }
    }
}
