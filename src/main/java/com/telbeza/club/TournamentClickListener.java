/*
 * Tournament list click handler: a row whose class is exactly TournamentSummary opens that
 * tournament for the activity's club.
 */
package com.telbeza.club;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.tournament.TournamentSummary;

class TournamentClickListener implements AdapterView.OnItemClickListener {

	final ClubTournamentsActivity activity;
	
	TournamentClickListener(ClubTournamentsActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> list, View view, int position,
			long id) {
		Object row = list.getAdapter().getItem(position);
		if (row.getClass() == TournamentSummary.class)
		{
			// Marks the club as not coming from the server before it is passed on.
			activity.club.setFromServer(false);
			activity.openTournamentClub((TournamentSummary)row,activity.club);
		}
	}

}
