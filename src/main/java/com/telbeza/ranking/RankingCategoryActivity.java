/*
 * Lists the categories of the ranking passed in through the intent, titled with the ranking's
 * name, and opens a category's top list when a row is tapped. The static instance is set in
 * onCreate and later serves as the Intent context in RankingCategoryClickListener.
 */
package com.telbeza.ranking;

import android.os.Bundle;
import android.widget.ListView;

import app.drawer.ListConfig;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

public class RankingCategoryActivity extends parentActivity
{
	public static RankingCategoryActivity instance;
	private ListView listView;
	private VisualArrayAdapter adapter;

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
		instance = this;
		readIntentExtras();
		
		//Load interface
		setTitle(ranking.getName());
		
		// The categories are copied into a new list, so the adapter never changes the ranking's
		// own list. getCategories must not be null here.
		adapter = new VisualArrayAdapter(this, 0, new ArrayList<>(ranking.getCategories()));
		listView = (ListView)findViewById(R.id.rankingsListView);		
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RankingCategoryClickListener(this));
	}

	@Override
    public void onResume() 
	{
		super.onResume();
    }
}
