/*
 * Opens TournamentEntryEventActivity for an event tapped in the tournament's entry events list,
 * passing the tournament and the event as intent extras.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.tournament.draw.Event;

class TournamentEntryEventsItemClickListener implements AdapterView.OnItemClickListener {
	final TournamentEntryEventsActivity activity;

	TournamentEntryEventsItemClickListener(TournamentEntryEventsActivity a) {
		activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
		Object o = parent.getAdapter().getItem(pos);
		// Only items whose class is exactly Event react; items of any other class do nothing.
		if (o.getClass() == Event.class) {
			Intent i = new Intent(activity,
					TournamentEntryEventActivity.class);
			i.putExtra("tournament", activity.tournament);
			i.putExtra("event", (Event) o);
			activity.startActivity(i);
		}
	}
}
