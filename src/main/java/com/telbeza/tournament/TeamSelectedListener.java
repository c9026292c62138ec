/*
 * Reloads the team list when an event is chosen in a spinner, passing the selected Event to a new
 * TeamsLoadTask. Other item types and an empty selection leave the list as it is.
 */
package com.telbeza.tournament;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.tournament.draw.Event;

class TeamSelectedListener implements AdapterView.OnItemSelectedListener {
	final TournamentTeamsActivity activity;
	
	TeamSelectedListener(TournamentTeamsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> a, View v, int i, long l) {
		Object o = a.getItemAtPosition(i);
		if (o.getClass() == Event.class) {
			new TeamsLoadTask(this.activity, null).execute(new Event[]{(Event)o});
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

}
