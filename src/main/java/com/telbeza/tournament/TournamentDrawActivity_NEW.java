/*
 * Shows a non-league draw in a ViewPager. onCreate starts DrawLoadTask only for a draw with a
 * positive id; otherwise it hides the pager and shows no results. refreshTournament sends league
 * tournaments on to openDraw and finishes this activity, so only non-league draws stay here.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.drawer.ListConfig;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

public class TournamentDrawActivity_NEW extends TournamentParentActivity {
	/**
	 * Holds the pager adapter, but it is not assigned in this class.
	 */
	TournamentDrawPagerAdapter activity2;
	ViewPager viewPager;

	ArrayList drawItems;

	@Override
	protected void refreshTournament() {
		// For a league, the draw page is opened first and this activity is then finished; other
		// tournaments take the parent's refresh.
		if (this.tournament.isLeague()) {
			Log.w("TournamentDrawActivity_NEW", "TournamentDrawActivity is for non-league draws, forwarding to drawpage");
			openDraw(tournament, draw);
			finish();
		}
		else
		{
			super.refreshTournament();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readIntentExtras();
		drawItems = new ArrayList();
		// This local shadows the viewPager field, so the field stays null here.
		ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
		if (draw != null) {
			setActionBarTitle(draw.getDrawName());
			draw.setTournament(tournament);
			// A draw id of zero or less is treated the same as having no draw.
			if (draw.getDrawId() > 0) {
				new DrawLoadTask(this, null).execute();
			} else {
				setActionBarTitle(getString(R.string.draw));
				viewPager.setVisibility(View.GONE);
				showNoResults();
			}
		} else {
			setActionBarTitle(getString(R.string.draw));
			viewPager.setVisibility(View.GONE);
			showNoResults();
		}
		// The slider margin is applied in every branch, including the hidden-pager case.
		ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) viewPager
				.getLayoutParams();
		margin.bottomMargin = sliderWidth;
		viewPager.setLayoutParams(margin);
	}

	@Override
	protected ListConfig createLayoutSpec() {
		ListConfig uiSpec = super.createLayoutSpec();
		uiSpec.setWidth(R.layout.activity_club_teammatcheswithstats);
		return uiSpec;
	}
}
