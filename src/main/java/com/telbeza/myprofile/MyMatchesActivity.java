/*
 * Shows the logged-in user's matches. onCreate checks login, sets the title, and creates two empty
 * lists with their adapters. Every onResume starts a new RefreshMatchesTask through loadMatches,
 * so the data is reloaded each time the screen comes back to the foreground.
 */
package com.telbeza.myprofile;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import app.drawer.ListConfig;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

public class MyMatchesActivity extends parentActivity {

	MyMatchesPagerAdapter matchesHolder;
	ViewPager viewPager;
	ArrayList matchItems;
	ArrayList matchEntries;

	VisualArrayAdapter matchesAdapter;
	VisualArrayAdapter entriesAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (!app.isLoggedIn()) {
			app.openLogin(this);
			// Ends this activity right after login is opened, and the return skips all setup
			// below.
			finish();
			return;
		}

		setActionBarTitle(getString(R.string.matches));

		matchItems = new ArrayList();
		matchEntries = new ArrayList();

		matchesAdapter = new VisualArrayAdapter(this, 0, matchItems);
		entriesAdapter = new VisualArrayAdapter(this, 0, matchEntries);
	}

	public void loadMatches(boolean promptShown) {
		RefreshMatchesTask refreshMatchesTask = new RefreshMatchesTask(this, null);
		refreshMatchesTask.execute();
	}

	@Override
	public void onResume() {
		super.onResume();
		loadMatches(false);
	}
	
	@Override
	protected ListConfig createLayoutSpec() {
		ListConfig config = super.createLayoutSpec();
		config.setWidth(R.layout.activity_profile_mymatches);
		return config;
	}	

}
