/*
 * Loads the next page when the list scrolls near its end, e.g. currentPage 3 requests page 4; the
 * page number passed in to onLoadMore is not used.
 */
package com.telbeza.tournament;

import com.telbeza.sportapp.EndlessScrollListener;

/* package */ class MatchesPageChangeListener extends EndlessScrollListener {

    final TournamentMatchesActivity activity;

    /* package */ MatchesPageChangeListener(final TournamentMatchesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(final int page, final int totalItemsCount) {
        activity.loadPage(activity.currentPage + 1);
    }
}
