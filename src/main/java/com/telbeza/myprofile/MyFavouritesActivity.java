/*
 * Favourites screen. onCreate builds six empty lists, each passed to its own adapter: one
 * VisualArrayAdapter and five MixedItemAdapters. It then records which favourite categories the
 * settings enable. Every onResume starts FavouritesLoadTask with cleanList true.
 */
package com.telbeza.myprofile;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import app.drawer.ListConfig;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

public class MyFavouritesActivity extends parentActivity {

	FavouritesPagerAdapter tabAdapter;
	ViewPager favouritesPager;
	
	VisualArrayAdapter favouritesAdapter;
	MixedItemAdapter firstListAdapter;
	MixedItemAdapter secondListAdapter;
	MixedItemAdapter thirdListAdapter;
	MixedItemAdapter fourthListAdapter;
	MixedItemAdapter fifthListAdapter;
	
	ArrayList favouriteItems;
	ArrayList firstList;
	ArrayList secondList;
	ArrayList thirdList;
	ArrayList fourthList;
	ArrayList fifthList;
	
	/**
	 * Static, so every instance and any other reader share it; each onCreate rebuilds it, so it
	 * reflects the settings at the most recent creation.
	 */
	public static ArrayList favouriteCategories = new ArrayList();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    setActionBarTitle(getString(R.string.favourites));
	    
	    favouriteItems = new ArrayList();
	    firstList = new ArrayList();
	    secondList = new ArrayList();
	    thirdList = new ArrayList();
	    fourthList = new ArrayList();
	    fifthList = new ArrayList();
	    
	    favouritesAdapter = new VisualArrayAdapter(this, 0, favouriteItems);
	    firstListAdapter = new MixedItemAdapter(this, firstList);
	    secondListAdapter = new MixedItemAdapter(this, secondList);
	    thirdListAdapter = new MixedItemAdapter(this, thirdList);
	    fourthListAdapter = new MixedItemAdapter(this, fourthList);
	    fifthListAdapter = new MixedItemAdapter(this, fifthList);
		
	    // categories enabled in the app configuration
	    favouriteCategories.clear();
	    // Clearing first keeps a repeated onCreate from adding duplicates. Codes are added in the
	    // fixed order 0, 1, 2, 4, 5, and 3 is never added. For example, with only players and
	    // clubs enabled the list is [0, 2].
	    if(ApplicationController.getSettings().getShowFavPlayers()) {
	    	favouriteCategories.add(0);
	    }
	    if(ApplicationController.getSettings().getShowFavTournaments()) {
	    	favouriteCategories.add(1);
	    }
	    if(ApplicationController.getSettings().getShowFavClubs()) {
	    	favouriteCategories.add(2);
	    }
	    if(ApplicationController.getSettings().getShowFavTournamentTeams()) {
	    	favouriteCategories.add(4);
	    }
	    if(ApplicationController.getSettings().getShowFavDraws()) {
	    	favouriteCategories.add(5);
	    }

	}

	void loadFavourites(boolean cleanList) {
		// The flag reaches the task as a single-element Boolean array.
		new FavouritesLoadTask(this, null).execute(new Boolean[]{cleanList});
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		loadFavourites(true);
	}
	
	@Override
	protected ListConfig createLayoutSpec() {
		
		ListConfig config = super.createLayoutSpec();
		config.setWidth(R.layout.activity_profile_myfavourites);
		
		return config;
	}
	
}
