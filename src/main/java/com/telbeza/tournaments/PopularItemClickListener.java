/*
 * Routes taps in the popular list to the activity's openTournament, but only for items whose class
 * is exactly TournamentSummary; taps on any other row type do nothing.
 */
package com.telbeza.tournaments;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.tournament.TournamentSummary;

class PopularItemClickListener implements AdapterView.OnItemClickListener
{
	final PopularTournamentsActivity activity;
	
	PopularItemClickListener(PopularTournamentsActivity activity)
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
