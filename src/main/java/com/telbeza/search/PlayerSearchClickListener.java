/*
 * Click handler that forwards the tapped view to SearchPlayerActivity.loadPlayerSearch, which
 * reads the query and starts the search.
 */
package com.telbeza.search;

import android.view.View;

class PlayerSearchClickListener implements View.OnClickListener {
	final SearchPlayerActivity activity;
	PlayerSearchClickListener(SearchPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.loadPlayerSearch(view);
	}

}
