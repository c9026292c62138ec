/*
 * Opens the seeding screen for a tapped event, passing the tournament and the Event found at the
 * tapped position in the activity's seedings list.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.tournament.draw.Event;

class SeedingsChoiceClickListener implements AdapterView.OnItemClickListener {
	final TournamentSeedingsChoiceActivity activity;
	
	SeedingsChoiceClickListener(TournamentSeedingsChoiceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		Intent intent = new Intent(activity, TournamentSeedingActivity.class);
		intent.putExtra("tournament", activity.tournament);
		// The position indexes seedings directly, so that list must be in the same order as the
		// adapter's rows.
		Event seedingsEvent = (Event) activity.seedings.get(position);
		intent.putExtra("event", seedingsEvent);
		activity.startActivity(intent);
	}
}
