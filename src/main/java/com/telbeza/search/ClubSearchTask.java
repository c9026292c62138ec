/*
 * Runs a club search by statistic value in the background and shows the results in the activity's
 * list. Progress is shown from the start of the task until the results are displayed.
 */
package com.telbeza.search;

import android.os.AsyncTask;
import android.view.View;

import com.telbeza.club.Club;
import com.telbeza.sportapp.AdapterStyle;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.club.StatisticValue;

import java.util.ArrayList;

class ClubSearchTask extends AsyncTask {
	final SearchOrganizationClubActivity activity;
	
	ClubSearchTask(SearchOrganizationClubActivity act, SlidingPanelListener2 listener) {
		activity = act;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// params[0] must be a StatisticValue.
		return Club.searchClubs((StatisticValue) params[0]);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		ArrayList data = (ArrayList)result;
    	
    	// Each search gets a fresh adapter instead of updating the previous one.
    	VisualArrayAdapter adapter = new VisualArrayAdapter(activity.instance, 0, data);
        adapter.setDisplayFlags(AdapterStyle.DEFAULT);
    	activity.resultsList.setAdapter(adapter);
    	// Any results show the list and hide the no-results message; an empty list does the
    	// reverse.
    	if (data.size() > 0) {
    		activity.resultsList.setVisibility(View.VISIBLE);
    		activity.hideNoResults();
    	} else {
        	activity.resultsList.setVisibility(View.GONE);
    		activity.showNoResults();
    	}
    	activity.hideProgress();
	}
	
	@Override
    protected void onPreExecute() {
        activity.showProgress();

    	// INVISIBLE hides stale results but keeps the list's space in the layout.
    	activity.resultsList.setVisibility(View.INVISIBLE);
	}
}
