/*
 * Handles taps in the last-updated tournament list. It fetches the tapped row's item and, only
 * when its class is exactly TournamentSummary, asks the owning activity to open it; tapped objects
 * of any other class are ignored.
 */
package com.telbeza.tournaments;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.tournament.TournamentSummary;

class LastUpdatedItemClickListener implements AdapterView.OnItemClickListener
{
	final TournamentsLastUpdatedActivity activity;
	
	LastUpdatedItemClickListener(TournamentsLastUpdatedActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Object item=parent.getItemAtPosition(position);
		if (item.getClass()==TournamentSummary.class)
		{
			TournamentSummary summary=(TournamentSummary)item;
			
			activity.openTournament(summary);
		}
	}
}
