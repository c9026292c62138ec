/*
 * Opens a detail screen when a row of a team-match list is tapped. A SubMatch row, or a TeamMatch
 * row with at least one team-1 player, builds an Intent carrying the tournament and the tapped
 * object. The target is MatchStatisticsActivity in the tournament app and a players screen
 * otherwise. Any other row, or a team match with no team-1 players, returns without starting
 * anything, and the intent is started through the hosting fragment.
 */
package com.telbeza.match;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.match.SubMatch;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.tournament.TournamentMatchPlayersActivity;
import com.telbeza.tournament.TournamentSubmatchPlayersActivity;

class MatchItemClickListener implements AdapterView.OnItemClickListener {

	final TeamMatchPageFragment parameter;
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent nextScreen = null;
		Object o = parent.getItemAtPosition(position);
		// getClass() == matches the exact class only, so a subclass of SubMatch or TeamMatch falls
		// through to the return below.
		if ( o.getClass() == SubMatch.class ) {
			SubMatch sm = (SubMatch) o;
			if (ApplicationController.getSettings().isTournamentApp()) {
				nextScreen = new Intent(activity, MatchStatisticsActivity.class);
				nextScreen.putExtra("tournament", activity.tournament);
				nextScreen.putExtra("subMatch", sm);
				// The draw extra is added only when the sub-match has a parent match.
				if (sm.getMatch() != null) {
					nextScreen.putExtra("draw", sm.getMatch().getEventInfo());

				}
			} else {
				nextScreen = new Intent(activity, TournamentSubmatchPlayersActivity.class);
				nextScreen.putExtra("tournament", activity.tournament);
				nextScreen.putExtra("subMatch", sm);
			}
		} else { 
			if ( o.getClass() == TeamMatch.class) {
				// Handle teamMatch click
				TeamMatch tm = (TeamMatch) o;
				if (tm.getTeam1Entry().getPlayers().size() > 0) {
					if (ApplicationController.getSettings().isTournamentApp()) {
						nextScreen = new Intent(activity, MatchStatisticsActivity.class);
						nextScreen.putExtra("tournament", activity.tournament);
						nextScreen.putExtra("match", tm);
						// For a tapped team match, the draw comes from the activity's current
						// match, not from the tapped one.
						nextScreen.putExtra("draw", activity.match.getEventInfo());
					} else {
						nextScreen = new Intent(activity, TournamentMatchPlayersActivity.class);
						nextScreen.putExtra("tournament", activity.tournament);
						nextScreen.putExtra("match", tm);
						nextScreen.putExtra("draw", activity.match.getEventInfo());
					}
				} else {
					return;
				}
			} else { 
				return;
			}
		}
		parameter.startActivity(nextScreen,null);
	}
	
	MatchItemClickListener(TeamMatchPageFragment data,TeamMatchActivity activity) { 
		parameter = data;
		this.activity = activity;
	}
	final TeamMatchActivity activity;
}
