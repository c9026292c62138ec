/*
 * Opens TournamentDrawsActivity for an event tapped in the tournament events list, passing the
 * tournament and the tapped event as intent extras.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.tournament.draw.Event;

class TournamentEventsItemClickListener implements AdapterView.OnItemClickListener {
	final TournamentEventsActivity activity;

	TournamentEventsItemClickListener(TournamentEventsActivity a) {
		activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int pos, long l) {
		Object o = adapter.getAdapter().getItem(pos);
		// Only items whose class is exactly Event react; items of any other class do nothing.
		if (o.getClass() == Event.class) {
			Intent i = new Intent(activity, TournamentDrawsActivity.class);
			i.putExtra("tournament", activity.tournament);
			i.putExtra("event", (Event) o);
			activity.startActivity(i);
		}
	}
}
