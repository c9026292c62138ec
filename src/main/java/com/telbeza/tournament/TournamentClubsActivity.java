/*
 * Shows the clubs of the tournament passed in the intent extras. onCreate binds an empty list to a
 * VisualArrayAdapter, sends item clicks to TournamentClubsItemClickListener, lifts the list above
 * the slider and starts TournamentClubsLoadTask.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import app.drawer.ListConfig;
import com.telbeza.sportapp.AdapterStyle;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

public class TournamentClubsActivity extends TournamentParentActivity {

	VisualArrayAdapter adapter;
	ListView tList;
	/**
	 * Replaced in onCreate by a new empty list, and the adapter is built over that same list
	 * object.
	 */
	ArrayList clubs = null;
	/**
	 * Set to the running activity in onCreate, so other classes can reach it statically.
	 */
	public static TournamentClubsActivity instance = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;

		readIntentExtras();

		setActionBarTitle(getString(R.string.clubs));
		clubs = new ArrayList();

		adapter = new VisualArrayAdapter(this, 0, clubs);
		adapter.setDisplayFlags(AdapterStyle.DEFAULT);

		tList = (ListView) findViewById(R.id.clubListView);
		tList.setAdapter(adapter);

		tList.setOnItemClickListener(new TournamentClubsItemClickListener(this));
		ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) tList
				.getLayoutParams();
		// Reserves sliderWidth pixels below the list.
		margin.bottomMargin = sliderWidth;
		tList.setLayoutParams(margin);
		TournamentClubsLoadTask task = new TournamentClubsLoadTask(this, null);
		task.execute();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected ListConfig createLayoutSpec() {
		ListConfig uiSpec = super.createLayoutSpec();
		uiSpec.setWidth(R.layout.activity_tournament_clubs);
		return uiSpec;
	}
}
