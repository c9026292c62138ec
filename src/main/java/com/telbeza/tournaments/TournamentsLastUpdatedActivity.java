/*
 * Screen listing recently updated tournaments with swipe-to-refresh. onCreate sets the title,
 * attaches the tap listener that opens a tournament, registers for refresh, then starts a
 * TournamentsUpdateTask with false. Each swipe starts a new task with true. The fields are
 * package-visible so the task and listener can reach them.
 */
package com.telbeza.tournaments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import app.drawer.ListConfig;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;

public class TournamentsLastUpdatedActivity extends parentActivity implements SwipeRefreshLayout.OnRefreshListener
{
	/*---------------------------------------------------------------------------------------------
	---   Activity lifetime                                                                      ---
	---------------------------------------------------------------------------------------------*/
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		context=this;
		
		setActionBarTitle(getString(R.string.lastupdated));


		tournamentList=(ListView)findViewById(R.id.listView);
		tournamentList.setOnItemClickListener(new LastUpdatedItemClickListener(this));


		swipeLayout=(SwipeRefreshLayout) findViewById(R.id.swipe_container);
		swipeLayout.setOnRefreshListener(this);
		
		// Started last, after tournamentList and swipeLayout are assigned.
		TournamentsUpdateTask task=new TournamentsUpdateTask(this, null);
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
		// A new task object is needed for each refresh, because an AsyncTask can execute only
		// once.
		TournamentsUpdateTask task=new TournamentsUpdateTask(this, null);
		task.execute(true);
	}
	
	
	/*---------------------------------------------------------------------------------------------
	---   Non-public data																	       ---
	---------------------------------------------------------------------------------------------*/

	Context context;
	ListView tournamentList;
	/**
	 * Assigned in onCreate, before any refresh callback can arrive.
	 */
	SwipeRefreshLayout swipeLayout;
}
