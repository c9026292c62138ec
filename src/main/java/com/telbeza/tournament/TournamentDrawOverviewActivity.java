/*
 * Hub screen for one draw: rows of icon buttons lead to matches, draw, standings, statistics and
 * players, plus optional favourite and updates toggles. When the draw has no display name but a
 * positive id, onCreate first starts DrawSyncTask; otherwise it calls createContactButton
 * directly. createContactButton starts DrawOverviewTask and places up to seven buttons, three per
 * row. onResume re-syncs both toggles from the draw and runs OverviewLoadRunnable on a new thread.
 * setListViewHeight sizes a standings list so that all its rows fit inside the scroll view.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.drawer.ListConfig;
import app.standing.StandingAdapter;
import com.telbeza.common.IconFont;
import com.telbeza.sportapp.ActiveIconButton;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.VisualFontIconButton;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

public class TournamentDrawOverviewActivity extends TournamentParentActivity {

	private TextView header;
	ScrollView scrollView;
	ListView standingsList;
	public static TournamentDrawOverviewActivity instance = null;

	private String logTag = "TournamentDrawOverviewActivity";
	/**
	 * Stays null unless the settings enable it, which is why each use is null-checked.
	 */
	ActiveIconButton favouriteButton4;

	ActiveIconButton updatesButton;

	@Override
	public void onResume() {
		super.onResume();
		// With no draw there are no toggles to sync and nothing to load.
		if (draw == null)
			return;
		if (draw.getTournament() == null)
			draw.setTournament(tournament);

		if (favouriteButton4 != null)
			favouriteButton4.setActive(draw.isSubscribed());

		if (updatesButton != null)
			updatesButton.setActive(draw.hasSubscription());

		OverviewLoadRunnable loader = new OverviewLoadRunnable(this);
		// A new plain thread is started on every resume.
		new Thread(loader).start();
	}

	/**
	 * Passing 0,0 to measure means an unspecified spec, so each row reports its natural height.
	 * With 4 rows of 50px and a 2px divider, the height is 200 + 2×3 = 206.
	 */
	public void setListViewHeight(ListView sandingList) {
		StandingAdapter listAdapter = (StandingAdapter) sandingList
				.getAdapter();
		// The adapter must be a StandingAdapter; a null adapter leaves the height unchanged.
		if (listAdapter == null) {
			// pre-condition
			return;
		}

		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View listItem = listAdapter.getView(i, null, sandingList);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = sandingList.getLayoutParams();
		params.height = totalHeight
				+ (sandingList.getDividerHeight() * (listAdapter.getCount() - 1));
		sandingList.setLayoutParams(params);
	}

	final void createContactButton() {

		if (draw == null)
			showNoResults();
		else {
			// On the first call updatesButton is still null, so this does nothing until the button
			// is created below.
			refreshUpdatesButton();
			DrawOverviewTask task = new DrawOverviewTask(this, null);
			task.execute();

		}
		

		setActionBarTitle(draw.getDisplayName());
		LinearLayout alignmentLayout1, alignmentLayout2, alignmentLayout3;
		header = (TextView) findViewById(R.id.txtHeader);
		header.setText(draw.getDisplayName());
	
		// First Row
		alignmentLayout1 = (LinearLayout) findViewById(R.id.layout);
		// Second row
		alignmentLayout2 = (LinearLayout) findViewById(R.id.layout2);
		// Third Row
		alignmentLayout3 = (LinearLayout) findViewById(R.id.layout3);

		// The order items are added here decides their row and column.
		ArrayList<View> sortedItems = new ArrayList<View>();

		VisualFontIconButton matchButton = new VisualFontIconButton(this, IconFont.digit4,
				getString(R.string.matches));

		matchButton.setOnClickListener(new OpenDrawMatchesClickListener(this));
		sortedItems.add(matchButton);

		VisualFontIconButton drawButton = new VisualFontIconButton(this,
				IconFont.digit8, getString(R.string.draw));
		drawButton.setOnClickListener(new OpenDrawDrawClickListener(this));
		sortedItems.add(drawButton);

		if (this.draw != null) {
			VisualFontIconButton deelnemersButton = new VisualFontIconButton(this,
					IconFont.symbolPercent, getString(R.string.standings));
			deelnemersButton.setOnClickListener(new OpenDrawStandingsClickListener(
					this));
			sortedItems.add(deelnemersButton);
		}

		VisualFontIconButton statsButton = new VisualFontIconButton(this,
				IconFont.symbolMinus, getString(R.string.statistics));
		statsButton.setOnClickListener(new OpenDrawStatisticsClickListener(this));
		sortedItems.add(statsButton);


		VisualFontIconButton playerstatsButton = new VisualFontIconButton(this,
				IconFont.symbolMinus, getString(R.string.players));
		playerstatsButton
				.setOnClickListener(new OpenDrawPlayerStatsClickListener(this));
		sortedItems.add(playerstatsButton);

		// Favourite needs both settings, while updates needs only isShowSubscribe.
		if (ApplicationController.getSettings().getShowFavourites()
				&& ApplicationController.getSettings().isShowSubscribe()) {
			if (this.draw.getTournament() == null)
				this.draw.setTournament(this.tournament);
			
			favouriteButton4 = new ActiveIconButton(this, IconFont.letterB, getString(R.string.favourite),
					this.draw.isSubscribed());
			favouriteButton4.setOnClickListener(new FavouriteClickListener(
					this));
			sortedItems.add(favouriteButton4);
		}

		if (ApplicationController.getSettings().isShowSubscribe()) {
			updatesButton = new ActiveIconButton(this, IconFont.letterD,
					getString(R.string.updates), this.draw.hasSubscription());
			updatesButton
					.setOnClickListener(new ReceiveUpdatesClickListener(this));
			sortedItems.add(updatesButton);
		}

		// Indices 0–2 go to row 1, 3–5 to row 2 and 6–8 to row 3. With all seven possible buttons,
		// row 3 holds only the last.
		int j = sortedItems.size();
		for (int i = 0; i < j; i++) {
			if (i < 3) {
				alignmentLayout1.addView(sortedItems.get(i));
			} else if (i < 6) {
				alignmentLayout2.addView(sortedItems.get(i));
			} else if (i < 9) {
				alignmentLayout3.addView(sortedItems.get(i));
			} else {
				Log.w(logTag, "Too much buttons in array");

				// Beyond nine items, placement cycles by i % 3: index 9 goes to row 1 and index 10
				// to row 2.
				switch (i % 3) {
				case 0:
					alignmentLayout1.addView(sortedItems.get(i));
					break;
				case 1:
					alignmentLayout2.addView(sortedItems.get(i));
					break;
				case 2:
					alignmentLayout3.addView(sortedItems.get(i));
					break;
				default:
					break;

				}
			}

		}
	}

	// Syncs the updates button with the draw's current subscription state
	void refreshUpdatesButton() {
		if (updatesButton != null)
			updatesButton.setActive(draw.hasSubscription());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		readIntentExtras();

		setActionBarTitle(getString(R.string.draw));
		if (draw == null)
			showNoResults();
		else {

			if (draw.getTournament() == null && tournament != null)
				draw.setTournament(tournament);
			scrollView = (ScrollView) findViewById(R.id.scrollOverview);
			// Starts the overview scrolled to the top.
			scrollView.fullScroll(ScrollView.FOCUS_UP);
			standingsList = (ListView) findViewById(R.id.standingsListView);
			standingsList.setOnItemClickListener(new DrawOverviewItemClickListener(this));
			
			if (TextUtils.isEmpty(draw.getDisplayName()) && draw.getDrawId() > 0) {
				// the draw has no name yet, so load its details first
				new DrawSyncTask(this, null).execute(draw);

			} else {
				setActionBarTitle(draw.getDisplayName());
				createContactButton();
				
			}

			// Only set when a draw exists, since scrollView is looked up only in this branch.
			ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) scrollView
					.getLayoutParams();
			margin.bottomMargin = sliderWidth;
			scrollView.setLayoutParams(margin);
		}

	}

	@Override
	protected ListConfig createLayoutSpec() {
		ListConfig uiSpec = super.createLayoutSpec();
		uiSpec.setWidth(R.layout.activity_tournament_drawoverview);
		return uiSpec;

	}
}
