/*
 * Opens TournamentClubActivity for a tapped row of the tournament clubs list, passing the list's
 * tournament and the tapped club as extras.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.club.Club;

class TournamentClubsItemClickListener implements AdapterView.OnItemClickListener {
	final TournamentClubsActivity activity;

	TournamentClubsItemClickListener(TournamentClubsActivity a) {
		activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int pos, long l) {
		Object o = adapter.getAdapter().getItem(pos);
		// Only items whose class is exactly Club open a screen; items of any other class,
		// subclasses included, are ignored.
		if (o.getClass() == Club.class) {
			Intent i = new Intent(activity, TournamentClubActivity.class);
			i.putExtra("tournament", activity.tournament);
			i.putExtra("club", (Club) o);
			activity.startActivity(i);
		}
	}
}
