/*
 * Loads the visited-tournament history off the UI thread and shows it in the owning activity's
 * list. onPreExecute shows progress. doInBackground opens a TournamentHistoryStore stored on the
 * activity, reads the history, converts it with TournamentSummary.withCode, closes the store and
 * hands the list to BannerManager. onPostExecute binds a VisualArrayAdapter, then switches between
 * the list and the no-results view.
 */
package com.telbeza.tournaments;

import android.os.AsyncTask;
import android.view.View;

import com.telbeza.banners.BannerManager;
import com.telbeza.sportapp.TournamentHistoryStore;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tournament.TournamentSummary;

import java.util.ArrayList;

class LastVisitedLoadTask extends AsyncTask<Boolean, Boolean, ArrayList>
{
	final LastVisitedTournamentsActivity activity;
	
	/**
	 * The click-listener argument is accepted but never stored; callers pass null.
	 */
	LastVisitedLoadTask(LastVisitedTournamentsActivity activity, LastVisitedItemClickListener element)
	{
		super();
		
		this.activity=activity;						
	}
	
	@Override
	protected void onPreExecute()
	{
		activity.showProgress();
	}

	@Override
	protected ArrayList doInBackground(Boolean... params)
	{
		ArrayList tournaments=new ArrayList();
		
		
		activity.database=new TournamentHistoryStore(activity.context);
		activity.database.open();
		
		
		ArrayList history=activity.database.getHistory();
		tournaments=TournamentSummary.withCode(history);
		
		
		activity.database.close();
		
	    BannerManager.loadDefaultBanners(tournaments);
	    
		return(tournaments);
	}
	

	@Override
	protected void onPostExecute(ArrayList result)
	{
		ArrayList tournaments=result;
		
		VisualArrayAdapter theAdapter=new VisualArrayAdapter(activity.context, 0, tournaments);
		activity.tournamentList.setAdapter(theAdapter);
		
		// An empty result hides the list entirely (GONE) so that only the no-results message
		// shows.
		if (tournaments.size()>0)
		{
			activity.tournamentList.setVisibility(View.VISIBLE);
			activity.hideNoResults();
		}
		else
		{
			activity.tournamentList.setVisibility(View.GONE);
			activity.showNoResults();
		}

		activity.hideProgress();
	}
	
}
