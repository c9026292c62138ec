/*
 * Opens a tapped team match through the activity's openMatch, together with the tournament and the
 * match's event info.
 */
package com.telbeza.tournament;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.match.TeamMatch;

class TournamentMatchesItemClickListener implements AdapterView.OnItemClickListener {
	final TournamentMatchesActivity activity;

	TournamentMatchesItemClickListener(TournamentMatchesActivity a) {
		activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Object o = parent.getItemAtPosition(position);
		// Null items and items whose class is not exactly TeamMatch are ignored.
		if (o != null && o.getClass() == TeamMatch.class) {
			TeamMatch m = (TeamMatch) o;
			// The tournament code is written onto the list's own match object before it is opened.
			m.setTournamentCode(activity.tournament.getCode());
			activity.openMatch(activity.tournament, m,
					m.getEventInfo());
		}
	}
}
