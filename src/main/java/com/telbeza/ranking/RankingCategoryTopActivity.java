/*
 * Shows the top list of one ranking category and loads it page by page. onCreate sets up an empty
 * adapter with a hidden loading footer and starts RankingCategoryTopLoader for page 1. After that,
 * the scroll listener raises page and starts a new loader for each further page, and each loader
 * appends its rows and hides the footer again.
 */
package com.telbeza.ranking;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import app.drawer.ListConfig;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

//The activity that displays the top in a ranking category
public class RankingCategoryTopActivity extends parentActivity
{
	public static RankingCategoryTopActivity instance;

	//GUI
	ListView listView;
	VisualArrayAdapter adapter;
	View footerView;
	
	/**
	 * The page being requested. A value of 1 makes the loader clear the adapter and show the full
	 * progress view instead of the footer.
	 */
	int page = 1;

	//Methods
	View getFooterView(Context context)
	{
		// Created once and reused, so the same view is added as the footer and later shown or
		// hidden by the loader.
		if(footerView == null)
		{
			footerView = VisualArrayAdapter.createLoadingView(context);
		}
		return footerView;
	}    
	
	//Generates the content view from the layout res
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
		
		String categoryName = rankingCategory.getName();
		
		setTitle(categoryName);
		
		listView = (ListView)findViewById(R.id.rankingsListView);
		listView.setOnItemClickListener(new RankingCategoryTopClickListener(this));
		listView.setOnScrollListener(new RankingCategoryTopScrollListener(this));
		
		adapter = new VisualArrayAdapter(RankingCategoryTopActivity.instance, 0, new ArrayList<>());
		// The footer stays hidden until a later page loads. It is added before setAdapter, which
		// older ListView versions require.
		getFooterView(RankingCategoryTopActivity.instance).setVisibility(View.GONE);
		listView.addFooterView(getFooterView(RankingCategoryTopActivity.instance));
		listView.setAdapter(adapter);
		
		//Execute the task
		new RankingCategoryTopLoader(this, rankingCategory, null).execute(new Integer[] { page });
	}
	
	@Override
    public void onResume() 
	{
		super.onResume();
    }
}
