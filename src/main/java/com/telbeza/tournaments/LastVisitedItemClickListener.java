/*
 * Handles taps in the last-visited list. It fetches the tapped row's item and, only when its class
 * is exactly TournamentSummary, passes it to the activity's openTournament; rows of other classes
 * do nothing.
 */
package com.telbeza.tournaments;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.tournament.TournamentSummary;

class LastVisitedItemClickListener implements AdapterView.OnItemClickListener
{
	final LastVisitedTournamentsActivity activity;
	
	LastVisitedItemClickListener(LastVisitedTournamentsActivity activity)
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
