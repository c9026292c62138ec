/*
 * Opens a tournament when a row in the livescore list is tapped. The row item is checked to be
 * exactly TournamentSummary before the cast, so rows holding other objects are ignored.
 */
package com.telbeza.tournaments;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.tournament.TournamentSummary;

class LivescoreItemClickListener implements AdapterView.OnItemClickListener
{
	/*---------------------------------------------------------------------------------------------
	---   Construction																		       ---
	---------------------------------------------------------------------------------------------*/

	LivescoreItemClickListener(LivescoreTournamentsActivity activity)
	{
		// Keeps the activity so each tap can call its openTournament.
		this.activity=activity;
	}

	
	/*---------------------------------------------------------------------------------------------
	---   AdapterView.OnItemClickListener implementation								       	   ---
	---------------------------------------------------------------------------------------------*/

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The lookup goes through the adapter view rather than the adapter, so position is
		// interpreted the same way as in the list.
		Object item=parent.getItemAtPosition(position);
		if (item.getClass()==TournamentSummary.class)
		{
			TournamentSummary summary=(TournamentSummary)item;
			
			activity.openTournament(summary);
		}
	}

	
	/*---------------------------------------------------------------------------------------------
	---   Non-public data																	       ---
	---------------------------------------------------------------------------------------------*/
	
	final LivescoreTournamentsActivity activity;
}
