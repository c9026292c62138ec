/*
 * A spinner listener that updates the statistics activity when an event entry is chosen.
 */
package com.telbeza.tournament;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.tournament.draw.Event;

/**
 * Shows the statistics of the event picked in the spinner and remembers it as the screen's event.
 */
class DrawStatisticsItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final TournamentDrawStatisticsActivity activity;

	DrawStatisticsItemSelectedListener(TournamentDrawStatisticsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> a, View v, int i, long l) {
		Object o = a.getItemAtPosition(i);
		// The exact class check skips other rows and any Event subclass. The event field is set
		// before showEntries, so the activity already holds the new event while it draws.
		if (o.getClass() == Event.class) {
			activity.event = (Event) o;
			activity.showEntries((Event) o);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
