/*
 * Screen for the logged-in user's tournaments. onCreate checks login, sets the title and
 * empty-state text, creates the two lists and starts TournamentLoadTask once. The layout comes
 * from createLayoutSpec.
 */
package com.telbeza.myprofile;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import app.drawer.ListConfig;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

public class MyTournamentsActivity extends parentActivity {

	ArrayList tournamentList;

	ArrayList tournaments;
	ViewPager viewPager;
	TournamentPagerAdapter adapter;

	protected void loadTournaments(boolean showProgress) {
		// The task is started with no arguments.
		TournamentLoadTask loadTask = new TournamentLoadTask(this, null);
		loadTask.execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When not logged in, login is opened and the rest of setup, including loading, is
		// skipped.
		if(!app.isLoggedIn()){
			app.openLogin(this);
			return;
		}
		setActionBarTitle(getString(R.string.mytournaments));
		tournaments = new ArrayList();
		tournamentList = new ArrayList();
		setNoResultsText(getString(R.string.notournamentsfound));
		loadTournaments(true);
	}

	@Override
	protected ListConfig createLayoutSpec() {
		ListConfig config = super.createLayoutSpec();
		config.setWidth(R.layout.activity_profile_mytournaments);
		return config;
	}

}
