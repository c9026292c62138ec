/*
 * Loads the login user's upcoming and played tournaments in the background and attaches default
 * banners to both. On the UI thread it copies them into the activity's two lists and builds a new
 * pager adapter whose pages bind to those lists. It then sets the start page and stops the pages'
 * refresh spinners.
 */
package com.telbeza.myprofile;

import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.telbeza.banners.BannerManager;
import com.telbeza.sportapp.SwipeListFragment;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentSummary;

import java.util.ArrayList;

class TournamentLoadTask extends AsyncTask<Void,Void,ArrayList<TournamentSummary>>
{
	final MyTournamentsActivity activity;
	/**
	 * Filled in doInBackground and read in onPostExecute; AsyncTask runs those in that order, so
	 * the fields are set before use.
	 */
	private ArrayList upcoming, played;
	
	/**
	 * The EmptyArgs argument is not stored.
	 */
	TournamentLoadTask(MyTournamentsActivity parent, EmptyArgs params)
	{	this.activity = parent; }
	
	 @Override protected void onPreExecute() { super.onPreExecute(); activity.showProgress(); }
	  
   @Override protected ArrayList<TournamentSummary> doInBackground(Void... p)
   {	upcoming = new ArrayList(activity.app.getLoginUser().getUpcomingTournaments());
	   played = new ArrayList(activity.app.getLoginUser().getPlayedTournaments());
   	BannerManager.loadDefaultBanners(upcoming);
   	BannerManager.loadDefaultBanners(played);	
		// The result is always null; the lists reach the activity in onPostExecute.
		return null;
	}

   @Override protected void onPostExecute(ArrayList<TournamentSummary> result)
   {	activity.tournaments.clear();
	   activity.tournaments.addAll(upcoming);
	   activity.tournamentList.clear();
	   activity.tournamentList.addAll(played);
	   activity.adapter = new TournamentPagerAdapter(activity.getSupportFragmentManager());
   	activity.viewPager = (ViewPager)activity.findViewById(R.id.pager);
		activity.viewPager.setAdapter(activity.adapter);
			
		activity.hideProgress();
    	// With no upcoming tournaments but at least one played one, the pager jumps to the played
    	// page at index 1.
    	if (activity.tournaments.size() == 0 && activity.tournamentList.size() > 0) { activity.viewPager.setCurrentItem(1, true); }
    		
    	for (int i=0; i < activity.adapter.getCount(); i++)
    	{	SwipeListFragment fragment = (TournamentListFragment)activity.adapter.getItem(i);
	    		// Stops the spinner only where the fragment has a refresh layout; otherwise it
	    		// logs an error.
	    		if (fragment.getRefreshLayout() != null) { fragment.setRefreshing(false); }
	    		else { Log.e("SwipeRefreshListFragment", "SwiperRefreshLayout empty"); }
    	}   		
    }
}
