/*
 * Sends a tap on an entry-event list row to the matching screen on the activity: a draw opens that
 * draw, a one-player entry opens that player, and a two-player entry opens a match built around
 * the pair. The tapped item is read from the list's adapter.
 */
package com.telbeza.tournament;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.match.TeamMatch;
import com.telbeza.player.PlayerRankingEntry;
import com.telbeza.player.Player;
import com.telbeza.tournament.draw.Draw;
import com.telbeza.tournament.draw.Entry;

import java.util.ArrayList;

class EntryEventClickListener implements AdapterView.OnItemClickListener {
	final TournamentEntryEventActivity activity;
	
	EntryEventClickListener(TournamentEntryEventActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Object entryObj = (Object) parent.getAdapter().getItem(position);
		if (entryObj.getClass() == Entry.class) {
			Entry entry = (Entry) entryObj;
			// Entries without a positive first player id do nothing, and so do rows of any class
			// other than Entry or Draw.
			if (entry.getPlayer1Id() > 0) {
				Player player1 = entry.toPlayer1();
				if (entry.getPlayer2Id() > 0) {
					Player player2 = entry.toPlayer2();
					// The pair becomes team 1 of an otherwise empty match, so the match screen
					// gets both players in one object.
					TeamMatch match = new TeamMatch();
					PlayerRankingEntry team = new PlayerRankingEntry();
					ArrayList players = new ArrayList();
					players.add(player1);
					players.add(player2);
					team.setPlayers(players);
					match.setTeam1Entry(team);
					
					activity.openTournamentMatch(activity.tournament, match);
				} else {
					activity.openTournamentPlayer(activity.tournament, player1);
				}
			}
		} else if (entryObj.getClass() == Draw.class) {
			Draw draw = (Draw) entryObj;
			activity.openDraw(activity.tournament, draw);
		}
	}

}
