/*
 * Supplies the two pages of the club and league search pager, each a SearchResultsFragment sharing
 * the activity's club and league adapters. Creating the league page also starts a LeagueLoadTask,
 * so league data loads whenever that page's fragment is created.
 */
package com.telbeza.search;

import android.os.AsyncTask;
import android.os.Bundle;

import com.telbeza.tennisTE.R;

public class SearchPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
	final SearchClubAndLeagueActivity activity;
	
	public SearchPagerAdapter(SearchClubAndLeagueActivity act, android.support.v4.app.FragmentManager fm) {
		super(fm);
		activity = act;
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		switch (position) {
		case 0:
			return activity.getString(R.string.clubs);
		case 1:
			return activity.getString(R.string.leagues);
		default:
			// Not reached while getCount is 2; any other position gets a numbered title, such as
			// "page 3" for position 2.
			return "page " + (position + 1);
		}
	}

	@Override
	public android.support.v4.app.Fragment getItem(int i) {
		android.support.v4.app.Fragment fragment = new SearchResultsFragment(activity.clubAdapter, activity.leagueAdapter);
		Bundle args = new Bundle();
        args.putInt("page", i);
        fragment.setArguments(args);
		
		// The state adapter creates page 1 again after destroying it, and each new creation starts
		// another download.
		if (i == 1) {
			AsyncTask loader = new LeagueLoadTask(activity, null);
	    	loader.execute(new String[0]);
		}

		return fragment;
	}
}
