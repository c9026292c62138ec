/*
 * Opens the screen for a tapped match in the tournament's match list. It uses the team match
 * screen for leagues and the match players screen otherwise.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.match.TeamMatch;
import com.telbeza.match.TeamMatchActivity;

class MatchItemClickListener implements AdapterView.OnItemClickListener {
	final TournamentDrawMatchesActivity activity;
	
	MatchItemClickListener(TournamentDrawMatchesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> a, View v, int i, long l) {
		Object o = a.getAdapter().getItem(i);
		// The exact class is compared, so rows of any other type, subclasses included, are
		// ignored.
		if (o.getClass() == TeamMatch.class) {
			Intent intent = null;
			
			if (this.activity.tournament.isLeague()) {
				TeamMatch match = (TeamMatch) o;

				// For leagues the match is given its tournament and tournament code before it goes
				// into the intent, so the match sent on carries both.
				match.setTournament(this.activity.tournament);
				match.setTournamentCode(this.activity.tournament.getCode());

				intent = new Intent(this.activity, TeamMatchActivity.class);
				intent.putExtra("tournament", this.activity.tournament);
			} else {
				intent = new Intent(this.activity, TournamentMatchPlayersActivity.class);
				intent.putExtra("tournament", this.activity.tournament);
			}
			intent.putExtra("match", (TeamMatch) o);
			this.activity.startActivity(intent);
		}
	}

}
