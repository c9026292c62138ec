package com.telbeza.livescore;

import android.view.View;

/**
 * Mirror of ShowNoResultsRunnable: shows the list and hides the no-results text, on the UI thread.
 */
class ShowListRunnable implements Runnable
{
	final LivescoreActivity	activity;

	/**
	 * Constructs a new instance of ShowListRunnable
	 * 
	 * @param activity Context
	 */
	ShowListRunnable(LivescoreActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		activity.noResultsView.setVisibility( View.GONE);
		activity.listView.setVisibility( View.VISIBLE);
	}
}
