package com.telbeza.sportapp;

import android.widget.AbsListView;

/**
 * Callback invoked when a list is scrolled, to load more items near its end.
 *
 * At the start of an activity, there is no page (page = 0) so we show the first page as 1.
 */
public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {

        // The minimum amount of items to have below your current scroll position
        // before loading more.
        private int visibleThreshold = 5;

        // The current offset index of data you have loaded
        private int currentPage = 0;

        // The total number of items in the dataset after the last load
        private int previousTotal = 0;

        // True if we are still waiting for the last set of data to load.
        private boolean loading = true;

        private int startPage = 0;

        public EndlessScrollListener() {
            this.startPage = 0;
            this.currentPage = 0;
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            // If the total item count dropped, assume the
            // list is invalidated and should be reset back to initial state
            if (totalItemCount < previousTotal) {
                this.currentPage = this.startPage;
                this.previousTotal = totalItemCount;
                if (totalItemCount == 0) {
                    this.loading = true;
                }
            }
            // If it's still loading, we check to see if the dataset count has
            // changed, if so we conclude it has finished loading and update the
            // current page
            // number and total item count.
            if (loading && (totalItemCount > previousTotal)) {
                loading = false;
                previousTotal = totalItemCount;
                currentPage++;
            }

            // If it isn't currently loading, we check to see if we have
            // breached the visibleThreshold and need to reload more data. If we
            // do, call the onLoadMore callback
            if (!loading
                    && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                onLoadMore(currentPage + 1, totalItemCount);
                loading = true;
            }
        }

        // Should be called when more items can be loaded.
        public abstract void onLoadMore(int page, int totalItemsCount);

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }
}
