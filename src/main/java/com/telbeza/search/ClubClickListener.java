/*
 * Item click handler for the club list that hands the tapped club to the activity's openClub.
 */
package com.telbeza.search;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.club.Club;

class ClubClickListener implements AdapterView.OnItemClickListener {
	final SearchClubAndLeagueActivity activity;
	
	ClubClickListener(SearchResultsFragment psp, SearchClubAndLeagueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView view, View v, int position, long id) {
		Object o = view.getItemAtPosition(position);
		// This is an exact class comparison, so only items whose runtime class is Club itself
		// open; rows of any other class, subclasses included, do nothing.
		if (o.getClass() == Club.class) {
	        Club club = (Club) o;
	        activity.openClub(club);
		}
	}
}
