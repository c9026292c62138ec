/*
 * Writes the selected pager position into the activity's tabIndex. The scroll callbacks are left
 * empty.
 */
package com.telbeza.search;

import android.support.v4.view.ViewPager;

/**
 * Keeps the activity's tab index in step with the page shown.
 */
class SearchTabPageListener implements ViewPager.OnPageChangeListener {
	final SearchClubAndLeagueActivity activity;

	SearchTabPageListener(SearchClubAndLeagueActivity act) {
		activity = act;
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Positions are zero-based, so the first tab stores 0. Only a settled selection updates
		// the field, not a partial swipe.
		activity.tabIndex = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
