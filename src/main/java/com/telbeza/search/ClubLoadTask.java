/*
 * Loads clubs for a text query in the background and copies them into the activity's shared club
 * list, showing the progress bar while the search runs.
 */
package com.telbeza.search;

import android.os.AsyncTask;
import android.view.View;

import com.telbeza.club.Club;

import java.util.ArrayList;

class ClubLoadTask extends AsyncTask {
	final SearchClubAndLeagueActivity activity;
	
	ClubLoadTask(SearchClubAndLeagueActivity act, SearchTabPageListener listener) {
		activity = act;
	}
	@Override
	protected Object doInBackground(Object[] params) {
		// params[0] must be the query string.
		return Club.searchClubs((String) params[0]);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		ArrayList data = (ArrayList)result;
        if (activity.progressBar != null) activity.progressBar.setVisibility(View.GONE);

		// The shared list is refilled in place and the adapter notified, so any list bound to
		// clubAdapter redraws with the new results.
		activity.clubs.clear();
		activity.clubs.addAll(data);
		activity.clubAdapter.notifyDataSetChanged();
	}
	
	@Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (activity.progressBar != null) activity.progressBar.setVisibility(View.VISIBLE);
	}
}
