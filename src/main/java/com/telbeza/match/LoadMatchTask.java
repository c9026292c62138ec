/*
 * Loads a team match for TeamMatchActivity off the UI thread and then reveals its pager. The
 * background step fetches the match again only when its planned time is missing, swaps the result
 * into activity.match with the tournament reattached, and then loads its sub-matches. The UI steps
 * afterwards add buttons, set the title, move to the second page once a winner is recorded and
 * hide the progress indicator.
 */
package com.telbeza.match;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

class LoadMatchTask extends AsyncTask<Void, Void, ArrayList> { 
	final	TeamMatchActivity activity;

	LoadMatchTask(TeamMatchActivity activity, SaveMatchClickListener listener) { 
		this.activity = activity;
	}
	
	@Override
	protected ArrayList doInBackground(Void... params) {
		TeamMatch match;
		// The match is fetched again only when its planned time is null; a null result from
		// loadTeamMatch leaves the current match in place.
		if ( activity.match.getPlannedTime() == null ) { 
			// reload match.
			match = TeamMatch.loadTeamMatch(activity.tournament.getCode(),activity.match.getMatchId());
			if ( match != null ) { 
				activity.match = match;
				activity.match.setTournament(activity.tournament);
			}
		}
		activity.createDrawsButton();
		activity.match.loadSubMatches(true);
		return null;
	}
	
	protected void onPostExecute(ArrayList teamTableRows) {
		activity.createLivescoreButton();
		activity.createFavouriteButton();

		activity.pager.setVisibility(View.VISIBLE);
		if ( activity.tournament != null ) { 
			activity.setTitle(activity.tournament.getName());
		}
		// Any winner value above zero moves to page index 1 with smooth scrolling; otherwise the
		// pager stays on its current page.
		if ( activity.match.getWinner() > 0 ) { 
			activity.pager.setCurrentItem(1,true);
		}
		activity.hideProgress();
	}
	
	protected void onPreExecute() {
		super.onPreExecute();
		
		activity.showProgress();
	}
}
