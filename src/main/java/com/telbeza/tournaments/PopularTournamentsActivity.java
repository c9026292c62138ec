/*
 * Screen listing popular tournaments or popular leagues. onCreate wires the list and swipe
 * listeners and picks choiceCode: the league setting chooses between "mostPopulairleagues" and
 * "mostPopulair", and a "choiceCode" intent extra overrides both. It then starts the first
 * PopularLoadTask, which reads choiceCode when it builds its request.
 */
package com.telbeza.tournaments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import app.drawer.ListConfig;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;

public class PopularTournamentsActivity extends parentActivity implements SwipeRefreshLayout.OnRefreshListener
{
	/*---------------------------------------------------------------------------------------------
	---   Activity lifetime                                                                      ---
	---------------------------------------------------------------------------------------------*/

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		context=this;
		
		setActionBarTitle(getString(R.string.popular));


		tournamentList=(ListView)findViewById(R.id.listView);
		tournamentList.setOnItemClickListener(new PopularItemClickListener(this));

		
		swipeLayout=(SwipeRefreshLayout) findViewById(R.id.swipe_container);
		swipeLayout.setOnRefreshListener(this);
		// The four colour resources are cycled by the refresh spinner.
		swipeLayout.setColorScheme(
				  R.color.swipeRefresh_1,
				  R.color.swipeRefresh_2,
				  R.color.swipeRefresh_3,
				  R.color.swipeRefresh_4
				);

		// Default follows the league-mode setting, but a "choiceCode" intent extra replaces it.
		choiceCode=ApplicationController.getSettings().isLeagueOnlyApp().booleanValue()?"mostPopulairleagues":"mostPopulair";
		// getExtras may return null when the intent has no extras, so that is checked before the
		// key lookup.
		Bundle extra=getIntent().getExtras();
		if (extra!=null && extra.getString("choiceCode")!=null)
			choiceCode=extra.getString("choiceCode");
		
		// The leagues title applies whether the code came from the setting or the extra, and the
		// comparison ignores letter case.
		if (choiceCode.equalsIgnoreCase("mostPopulairleagues"))
			setActionBarTitle(getString(R.string.mostpopulairleagues));

		
		// Started only after choiceCode is final, because doInBackground reads it from the
		// activity.
		PopularLoadTask task=new PopularLoadTask(this, null);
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
		// Passing true makes the task call synchronize with false.
		PopularLoadTask task=new PopularLoadTask(this, null);
		task.execute(true);
	}
	
	
	/*---------------------------------------------------------------------------------------------
	---   Non-public data																	       ---
	---------------------------------------------------------------------------------------------*/

	Context context;
	ListView tournamentList;
	SwipeRefreshLayout swipeLayout;

	/**
	 * This initial value is always overwritten in onCreate before any task runs.
	 */
	String choiceCode="mostPopulair";
}
