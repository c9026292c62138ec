/*
 * A swipe-to-refresh container that takes its scroll check from the host fragment's list, so a
 * pull starts a refresh only when that list is hidden or SwipeListFragment.canListViewScrollUp
 * reports it cannot scroll further up.
 */
package com.telbeza.sportapp;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

class ListSwipeRefreshLayout extends SwipeRefreshLayout {
    // only a visible list is asked whether it can still scroll up
    @Override
    public boolean canChildScrollUp() {
        ListView lv = host.getListView();
        if (lv.getVisibility() == View.VISIBLE) {
            return SwipeListFragment.canListViewScrollUp(lv);
        }
        // Returning false lets a pull start a refresh.
        return false;
    }

    public ListSwipeRefreshLayout(SwipeListFragment host, Context context) {
        super(context, null);

        this.host = host;
    }

    final SwipeListFragment host;
}
