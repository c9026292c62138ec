/*
 * List item click handler that opens the tapped tournament through the activity.
 */
package com.telbeza.search;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.tournament.TournamentSummary;

class TournamentItemClickListener implements AdapterView.OnItemClickListener {	
	final SearchTournamentsActivity activity;
	TournamentItemClickListener(SearchTournamentsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
		// Handler for item clicks
    	Object item = parent.getItemAtPosition(position);
    	// The class must match exactly, so only TournamentSummary items open; subclasses and any
    	// other item types are ignored.
    	if (item.getClass() == TournamentSummary.class) {    		
    		activity.openTournament((TournamentSummary)item);
    	}
	}
	
}
