/*
 * Refreshes MyMatchesActivity's match data. onPreExecute shows progress. The background step
 * refills matchItems with the login user's upcoming matches and matchEntries with the played ones.
 * onPostExecute creates the pager on the first run, notifies the adapters, hides progress and
 * stops each page's refresh indicator. The background result is always null and is not used.
 */
package com.telbeza.myprofile;

import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.telbeza.tennisTE.R;

import java.util.ArrayList;

class RefreshMatchesTask extends AsyncTask<Void, Void, ArrayList<?>> {
	
	final MyMatchesActivity activity;
	
	RefreshMatchesTask(MyMatchesActivity activity, MyInfoPlaceholder placeholder) {

		this.activity = activity;
		
	}
	
	@Override
	protected ArrayList<?> doInBackground(Void... params) {
		// Clearing before addAll keeps a repeated refresh from duplicating entries.
		activity.matchItems.clear();
		activity.matchItems.addAll(activity.app.getLoginUser().getUpcomingMatches());
		activity.matchEntries.clear();
		activity.matchEntries.addAll(activity.app.getLoginUser().getPlayedMatches());
		return null;
	}
	
	@Override
	protected void onPostExecute(ArrayList<?> result) {
		
		// The pager adapter is created and attached only on the first run; later runs reuse it.
		if(activity.matchesHolder == null)
		{
			activity.matchesHolder = new MyMatchesPagerAdapter(activity.getSupportFragmentManager());
			
			activity.viewPager = (ViewPager) activity.findViewById(R.id.pager);
			activity.viewPager.setAdapter(activity.matchesHolder);
		}
		
		activity.matchesAdapter.notifyDataSetChanged();
		activity.entriesAdapter.notifyDataSetChanged();
		activity.matchesHolder.notifyDataSetChanged();
		
		// only played matches available: show that page
		if(activity.matchItems.size() == 0 && activity.matchEntries.size() > 0)
		{
			activity.viewPager.setCurrentItem(1, true);
		}
		
		activity.hideProgress();
		
        // getItem returns the cached fragments, so these are the pager's own pages. A page whose
        // view does not exist yet has no refresh layout and is only logged.
        for(int i = 0; i < activity.matchesHolder.getCount(); i++) {
            MyMatchesFragment fragment = (MyMatchesFragment) activity.matchesHolder.getItem(i);
        	if(fragment.getRefreshLayout() != null) {
        		fragment.setRefreshing(false);
        	}
        	else {
        		Log.e("SwipeRefreshListFragment", "SwiperRefreshLayout empty");
        	}
        }
	}
	
	@Override
	protected void onPreExecute() {
		
		super.onPreExecute();
		
		activity.showProgress();
	}
}
