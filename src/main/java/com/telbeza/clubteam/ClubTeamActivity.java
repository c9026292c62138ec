package com.telbeza.clubteam;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbeza.common.IconFont;
import com.telbeza.sportapp.ActiveIconButton;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.VisualFontIconButton;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentParentActivity;

import app.drawer.ListConfig;

import java.util.ArrayList;
import java.util.Date;

/**
 * Overview page of a clubTeam.
 */
public class ClubTeamActivity extends TournamentParentActivity {
	/** Currently shown instance. */
	public static ClubTeamActivity current2;
	ActiveIconButton favouriteButton2;

	/** The header view. */
	private TextView headerView;

	/** The sub header view. */
	private TextView subHeaderView;

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();

		// The favourite can change on other screens, so the button is synced on every resume.
		if (favouriteButton2 != null) {
			favouriteButton2.setActive(clubTeam.isFavourite());
		}

		// Only club teams with a title are saved to the recent-items tracker, stamped with the
		// current time.
		if ((app != null) && (clubTeam != null)
				&& !TextUtils.isEmpty(clubTeam.getTitle())) {
			clubTeam.setDate(new Date());
			app.getTracker().saveEntry(clubTeam);
		}
	}

	/**
	 * Fills the layout with the header texts and the buttons of the club team.
	 */
	public void populateLayout() {
		// Title
		setActionBarTitle(clubTeam.getName());

		// Header
		headerView = (TextView) findViewById(R.id.txtHeader);
		headerView.setText(clubTeam.getName());

		subHeaderView = (TextView) findViewById(R.id.txtSubHeader);
		if (clubTeam.getClub() != null) {
			// Underlined, to show that the club name opens the club screen.
			subHeaderView.setText(Html.fromHtml("<u>" + clubTeam.getClub().getName() + "</u>"));
			subHeaderView.setOnClickListener(new ClubInfoClickListener(this));
			subHeaderView.setVisibility(View.VISIBLE);
		} else {
			subHeaderView.setVisibility(View.GONE);
			subHeaderView.setOnClickListener(null);
		}

		// Header
		if ((clubTeam.getEvent() != null) && !TextUtils.isEmpty(clubTeam.getEvent().getDrawName())) {
			// Adds the draw name in brackets after the team name, e.g. "Team A (Draw 1)".
			headerView.setText(headerView.getText() + " (" + clubTeam.getEvent().getDrawName() + ")");
		}

		final LinearLayout layout = (LinearLayout) findViewById(R.id.layout);
		final LinearLayout layout2 = (LinearLayout) findViewById(R.id.layout2);

		// Create a new Array list for all buttons
		final ArrayList<View> allButtons = new ArrayList<View>();
		allButtons.add(createDrawsButton());
		allButtons.add(createFavouriteButton());
		allButtons.add(createLivescoreButton());
		allButtons.add(createRegulationsButton());

		// The draw button only appears for an event with a positive id.
		if ((clubTeam.getEvent() != null) && (clubTeam.getEvent().getDrawId() > 0)) {
			allButtons.add(createContactButton());
		}

		if (ApplicationController.getSettings().getShowFavourites()
				&& ApplicationController.getSettings().getShowFavTournamentTeams()) {
			favouriteButton2 = new ActiveIconButton(this, IconFont.letterB,
					getString(R.string.favourite), clubTeam.isFavourite());
			favouriteButton2.setOnClickListener(new FavouriteClickListener(this));
			allButtons.add(favouriteButton2);
		}

		// More than 6 buttons puts 4 in the first row, otherwise 3. With 6 buttons, rows hold 3
		// and 3.
		final int nrButtonsFirstRow = allButtons.size() > 6 ? 4 : 3;
		final int totalButtons = allButtons.size();
		for (int index = 0; index < totalButtons; index++) {
			// Indexes from the row size up to twice that go to the second row.
			if ((index >= nrButtonsFirstRow) && (index < (nrButtonsFirstRow * 2))) {
				layout2.addView(allButtons.get(index));
				continue;
			} else if (index >= nrButtonsFirstRow) {
				Log.w("ClubTeamActivity", "Too much buttons in array");
				// Overflow buttons alternate between rows: even indexes go to the first, odd to
				// the second.
				if (index % 2 == 0) {
					layout.addView(allButtons.get(index));
					continue;
				} else if (index % 2 == 1) {
					layout2.addView(allButtons.get(index));
					continue;
				}
			}

			layout.addView(allButtons.get(index));
		}
	}

	/**
	 * Creates the draw button.
	 * 
	 * @return A new draw {@link VisualFontIconButton}
	 */
	public VisualFontIconButton createContactButton() {
		// Despite its name, this method builds the draw button.
		final VisualFontIconButton button = new VisualFontIconButton(this, IconFont.digit8,
				getString(R.string.draw));

		button.setOnClickListener(new DrawOverviewClickListener(this));

		return button;
	}

	/**
	 * Creates the matches button.
	 * 
	 * @return the created button
	 */
	public VisualFontIconButton createDrawsButton() {
		// Despite its name, this method builds the matches button.
		final VisualFontIconButton button = new VisualFontIconButton(this, IconFont.digit4,
				getString(R.string.matches));

		button.setOnClickListener(new MatchesClickListener(this));

		return button;
	}

	/**
	 * Creates the players button.
	 * 
	 * @return the created button
	 */
	public VisualFontIconButton createFavouriteButton() {
		// Despite its name, this method builds the players button.
		final VisualFontIconButton button = new VisualFontIconButton(this, IconFont.symbolLess,
				getString(R.string.players));

		button.setOnClickListener(new PlayersButtonListener(this));

		return button;
	}

	/**
	 * Creates the standings button.
	 * 
	 * @return A new standings {@link VisualFontIconButton}
	 */
	public VisualFontIconButton createLivescoreButton() {
		// Despite its name, this method builds the standings button.
		final VisualFontIconButton button = new VisualFontIconButton(this, IconFont.symbolPercent,
				getString(R.string.standings));

		button.setOnClickListener(new StandingsButtonListener(this));

		return button;
	}

	/**
	 * Creates the statistics button.
	 * 
	 * @return A new statistics {@link VisualFontIconButton}
	 */
	public VisualFontIconButton createRegulationsButton() {
		// Despite its name, this method builds the statistics button.
		final VisualFontIconButton button = new VisualFontIconButton(this, IconFont.symbolMinus,
				getString(R.string.statistics));

		button.setOnClickListener(new StatisticsButtonListener(this));

		return button;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Kept in a static field so background tasks can reach the shown instance.
		current2 = this;

		readIntentExtras();

		// Set tournament.
		if (tournament != null) {
			// A tournament already set on the club team is kept.
			if (clubTeam.getTournament() == null) {
				clubTeam.setTournament(tournament);
			}
		}

		// Set title
		setActionBarTitle(clubTeam.getName());

		// Load the club team if not active yet.
		if (!clubTeam.getActive()) {
			/** A background task to load the ClubTeam. */

			final ClubTeamLoadTask loadTask = new ClubTeamLoadTask(this, null);
			// The load task has to call populateLayout once the team is loaded.
			loadTask.execute();
		} else {
			populateLayout();
		}
	}

	@Override
	protected ListConfig createLayoutSpec() {
		// Get the basic spec.
		final ListConfig config = super.createLayoutSpec();

		// Specialise it for the club team overview activity.
		config.setWidth(R.layout.activity_clubteam_overview);

		return config;
	}
}
