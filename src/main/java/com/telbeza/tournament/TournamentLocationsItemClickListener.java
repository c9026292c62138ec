/*
 * Passes a tapped location of the tournament locations list, with the tournament, to the
 * activity's openTournamentLocation.
 */
package com.telbeza.tournament;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.location.Location2;

class TournamentLocationsItemClickListener implements AdapterView.OnItemClickListener {
	final TournamentLocationsActivity activity;

	TournamentLocationsItemClickListener(TournamentLocationsActivity a) {
		activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int id, long l) {
		Object o = parent.getAdapter().getItem(id);
		// Items whose class is not exactly Location2 are ignored.
		if (o.getClass() == Location2.class) {
			activity.openTournamentLocation(activity.tournament,
					(Location2) o);
		}
	}
}
