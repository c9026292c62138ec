/*
 * Standings screen of a club team. onCreate reads the intent extras, links the team to the
 * tournament, and fills the header with the draw name and a won-draw-lost column label. It then
 * sets up the list with its item click listener and bottom margin, and starts the load task.
 * readIntentExtras must run first because the later steps read clubTeam and tournament.
 */
package com.telbeza.clubteam;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentParentActivity;

import app.drawer.ListConfig;

public class ClubTeamStandingsActivity extends TournamentParentActivity {
	/**
	 * Static reference to the most recently created instance, set in onCreate.
	 */
	public static ClubTeamStandingsActivity current4;

	ListView standingsList;

	/** The header view. */
	private TextView headerTitleView;
	private TextView headerMatchesView;

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		current4 = this;

		readIntentExtras();

		clubTeam.setTournament(tournament);

		setTitle(getText(R.string.standings));

		headerTitleView = (TextView) findViewById(R.id.txtHeaderTitle);
		// Without an event, the title view keeps its layout text.
		if (clubTeam.getEvent() != null) {
			headerTitleView.setText(clubTeam.getEvent().getDrawName());
		}

		headerMatchesView = (TextView) findViewById(R.id.txtHeaderMatches);
		headerMatchesView.setText(String.format("%s - %s - %s", getString(R.string.wonShort),
				getString(R.string.drawShort), getString(R.string.lostShort)));

		// Find views by their id's and create listeners.
		standingsList = (ListView) findViewById(R.id.standingsListView);
		standingsList.setOnItemClickListener(new ClubTeamStandingsItemClickListener(this));
		final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) standingsList.getLayoutParams();
		// The bottom margin is set to sliderWidth, which comes from the parent activity.
		params.bottomMargin = sliderWidth;
		standingsList.setLayoutParams(params);

		// Start loading the content in a background task.
		ClubTeamStandingsLoadTask loadTask = new ClubTeamStandingsLoadTask(this, null);
		loadTask.execute();
	}

	@Override
	protected ListConfig createLayoutSpec() {
		// Get the basic spec.
		ListConfig config = super.createLayoutSpec();

		config.setWidth(R.layout.activity_clubteam_standings);

		return config;
	}
}
