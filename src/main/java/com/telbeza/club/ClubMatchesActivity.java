/*
 * Screen listing a club's matches. onCreate reads the extras, binds an adapter styled for matches,
 * attaches the click listener, sets the list's bottom margin to sliderWidth, then starts
 * ClubMatchesLoader with this activity.
 */
package com.telbeza.club;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telbeza.sportapp.AdapterStyle;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentParentActivity;

import app.drawer.ListConfig;

import java.util.ArrayList;

public class ClubMatchesActivity extends TournamentParentActivity {

	ArrayList matches = null;
	VisualArrayAdapter matchesAdapter;
	ClubMatchesActivity self;
	
	ListView matchesListView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
    	
		self = this;
		
    	readIntentExtras();
    	
    	setActionBarTitle(getString(R.string.matches));
    	
    	matches = new ArrayList();
    	
    	matchesAdapter = new VisualArrayAdapter(this, R.layout.list_match_item_new, matches);
    	matchesAdapter.setDisplayFlags(AdapterStyle.MATCHES);
    	
    	matchesListView = (ListView) this.findViewById(R.id.matchesListView);
    	
    	matchesListView.setAdapter(matchesAdapter);

    	// listener
    	matchesListView.setOnItemClickListener(new ClubMatchClickListener(this));
		// The cast requires the list's layout params to be MarginLayoutParams. The margin comes
		// from the parent's sliderWidth and is applied by setting the params again.
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) matchesListView.getLayoutParams();
		params.bottomMargin = sliderWidth;
		matchesListView.setLayoutParams(params);
		
		// The load starts only after the adapter and listener are attached.
		new ClubMatchesLoader(this, null).execute();
	}
	@Override
	public void onResume()
	{
		super.onResume();
	}
	/**
	 * Supplies this screen's layout resource through the parent's spec.
	 */
	@Override
	protected ListConfig createLayoutSpec()
	{
		ListConfig config = super.createLayoutSpec();
		config.setWidth(R.layout.activity_club_matches);
		return config;
	}

}
