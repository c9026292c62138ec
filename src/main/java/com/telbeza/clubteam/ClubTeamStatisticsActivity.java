package com.telbeza.clubteam;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentParentActivity;

import app.drawer.ListConfig;

/**
 * Activity showing the statistics of a club team.
 */
public class ClubTeamStatisticsActivity extends TournamentParentActivity {
	/** Currently shown instance. */
	public static ClubTeamStatisticsActivity current5;

	/** The list of statistics. */
	ListView statisticsList;

	/** The header view. */
	private TextView headerView;

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// StatisticsLoadTask builds its adapter from this static instance.
		current5 = this;

		readIntentExtras();

		clubTeam.setTournament(tournament);

		// Set title
		setActionBarTitle(clubTeam.getName());

		// Header
		String headerTitle = clubTeam.getName();
		if (clubTeam.getEvent() != null) {
			// Appends the draw name in brackets. A null draw name shows as "null".
			headerTitle = headerTitle + " (" + clubTeam.getEvent().getDrawName() + ")";
		}

		headerView = (TextView) findViewById(R.id.txtHeader);
		headerView.setText(headerTitle);

		// Find views by their id's and create listeners.
		statisticsList = (ListView) findViewById(R.id.statisticsListView);
		final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) statisticsList.getLayoutParams();
		// Keeps the list bottom clear of the slider.
		params.bottomMargin = sliderWidth;
		statisticsList.setLayoutParams(params);

		// Start loading the content in a background task.
		StatisticsLoadTask loadTask = new StatisticsLoadTask(this, null);
		// The task shows either the list or the empty message.
		loadTask.execute();
	}

	@Override
	protected ListConfig createLayoutSpec() {
		// Get the basic spec.
		ListConfig config = super.createLayoutSpec();

		// Specialise it for the ClubTeam statistics activity.
		config.setWidth(R.layout.activity_clubteam_statistics);

		return config;
	}
}
