/*
 * Top screen of the rankings section. When created, it sets its title, wires RankingsClickListener
 * to the list and starts RankingsLoadTask with this activity.
 */
package com.telbeza.ranking;

import android.os.Bundle;
import android.widget.ListView;

import app.drawer.ListConfig;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;

//The activity for rankings
public class RankingsActivity extends parentActivity
{
	public static RankingsActivity instance;
	ListView listView;

	@Override
	protected ListConfig createLayoutSpec()
	{
		ListConfig config = super.createLayoutSpec();
		config.setWidth(R.layout.activity_rankings_rankings);
		return config;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Stored statically so RankingsClickListener can use it as the context for the intents it
		// starts.
		instance = this;
		setTitle(instance.getString(R.string.rankings));
		
		listView = (ListView)findViewById(R.id.rankingsListView);
		listView.setOnItemClickListener(new RankingsClickListener(this));
		
		//Execute the task
		new RankingsLoadTask(this, null).execute();
	}
	
	@Override
    public void onResume() 
	{
		super.onResume();
    }
}
