/*
 * Screen showing tournaments with livescore. onCreate sets the title and the no-results text,
 * wires the list tap listener and the swipe-to-refresh listener, then starts a first
 * LivescoreLoadTask with false. Each swipe starts a new task with true. The fields are
 * package-visible because the load task and listener use them directly.
 */
package com.telbeza.tournaments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import app.drawer.ListConfig;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;

public class LivescoreTournamentsActivity extends parentActivity implements SwipeRefreshLayout.OnRefreshListener
{
	/*---------------------------------------------------------------------------------------------
	---   Activity lifetime                                                                      ---
	---------------------------------------------------------------------------------------------*/
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		context=this;
		
		setActionBarTitle(getString(R.string.livescore));
		// Sets the message shown when the load task returns nothing.
		setNoResultsText(getString(R.string.noLivescoreTournaments));


		tournamentList=(ListView)findViewById(R.id.listView);
		tournamentList.setOnItemClickListener(new LivescoreItemClickListener(this));


		swipeLayout=(SwipeRefreshLayout) findViewById(R.id.swipe_container);
		swipeLayout.setOnRefreshListener(this);
		
		// The swipe layout must be assigned before this, because the task's onPreExecute calls
		// setRefreshing on it.
		LivescoreLoadTask task=new LivescoreLoadTask(this, null);
		task.execute(false);
	}
	
	@Override
	protected ListConfig createLayoutSpec() 
	{
		ListConfig config=super.createLayoutSpec();
		config.setWidth(R.layout.activity_tournaments_popular);
		return(config);
	}
	
	@Override
	public void onRefresh()
	{
		// A fresh task is created each time, because an AsyncTask instance can execute only once.
		LivescoreLoadTask task=new LivescoreLoadTask(this, null);
		task.execute(true);
	}
	
	
	/*---------------------------------------------------------------------------------------------
	---   Non-public data																	       ---
	---------------------------------------------------------------------------------------------*/

	Context context;
	ListView tournamentList;
	SwipeRefreshLayout swipeLayout;

	/**
	 * Sent as ChoiceCode in every download request made by LivescoreLoadTask.
	 */
	String choiceCode="livescore";
}
