package com.telbeza.search;

import android.view.View;

/**
 * Focusing the search field calls b(true) on the search slider.
 */
class SearchFocusChangeListener implements View.OnFocusChangeListener {
	final SearchTournamentsActivity activity;
	SearchFocusChangeListener(SearchTournamentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// this event runs when the focus of the search field changes
		if (hasFocus) {
			activity.searchSlider.b(true);
		}		
	}

}
