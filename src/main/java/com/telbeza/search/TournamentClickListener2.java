/*
 * Item click handler for the league page: a tapped TournamentSummary row is passed to the
 * activity's openTournament.
 */
package com.telbeza.search;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.tournament.TournamentSummary;

class TournamentClickListener2 implements AdapterView.OnItemClickListener {
	final SearchClubAndLeagueActivity activity;

	TournamentClickListener2(SearchResultsFragment psp, SearchClubAndLeagueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView view, View v, int position, long id) {
		Object o = view.getItemAtPosition(position);
		// This is an exact class check, so items of any other class, subclasses included, are
		// ignored.
		if (o.getClass() == TournamentSummary.class) {
			TournamentSummary summary = (TournamentSummary) o;
	        activity.openTournament(summary);
		}
	}
}
