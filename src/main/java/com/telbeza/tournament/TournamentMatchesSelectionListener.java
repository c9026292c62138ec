/*
 * Reacts to a day chosen in the matches spinner by setting the activity's start date and reloading
 * from page 1.
 */
package com.telbeza.tournament;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.sportapp.DateHolder;

class TournamentMatchesSelectionListener implements AdapterView.OnItemSelectedListener {
	final TournamentMatchesActivity activity;

	TournamentMatchesSelectionListener(TournamentMatchesActivity a) {
		activity = a;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long l) {
		// The position indexes the tournament's days directly, so the spinner must list the days
		// in the same order.
		activity.startDate = ((DateHolder) activity.tournament.getDays()
				.get(pos)).getDate();
		// skipNextSelection lets one selection set the date without loading; it is cleared on
		// every call, so only that single selection is skipped.
		if (!activity.skipNextSelection) {
			activity.loadPage(1);
		}
		activity.skipNextSelection = false;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
