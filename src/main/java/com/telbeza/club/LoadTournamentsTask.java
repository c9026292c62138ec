/*
 * Loads a club's tournaments off the UI thread. onPreExecute shows progress, doInBackground calls
 * club.loadTournaments, and onPostExecute refills the activity's list, picks the list or the
 * no-results view and hides progress.
 */
package com.telbeza.club;

import android.os.AsyncTask;

import java.util.ArrayList;

class LoadTournamentsTask extends AsyncTask
{
	final ClubTournamentsActivity activity;

	LoadTournamentsTask(ClubTournamentsActivity activity, TournamentClickListener clickListener)
	{
		this.activity = activity;
	}
	
	@Override
	protected Object doInBackground(Object[] params)
	{
		return this.activity.club.loadTournaments();
	}
	
	@Override
	protected void onPostExecute(Object result)
	{
		ArrayList loadedTournaments = (ArrayList)result;
		// The list is refilled in place because the adapter was created with this list object; the
		// result must be a non-null ArrayList.
		this.activity.tournaments.clear();
		this.activity.tournaments.addAll(loadedTournaments);
		if (this.activity.tournaments.size()>0)
		{
			// 0 is View.VISIBLE and 8 is View.GONE; an empty result hides the list and shows no
			// results.
			this.activity.tournamentList.setVisibility(0);
			this.activity.hideNoResults();
		} else
		{
			this.activity.tournamentList.setVisibility(8);
			this.activity.showNoResults();
		}
		
		this.activity.tournamentAdapter.notifyDataSetChanged();
		this.activity.hideProgress();
	}
	
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		this.activity.showProgress();
	}
	
}
