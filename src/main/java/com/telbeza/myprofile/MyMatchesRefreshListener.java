/*
 * Passes a swipe-to-refresh gesture to the host activity's loadMatches(true), so the fragment must
 * be attached to a MyMatchesActivity.
 */
package com.telbeza.myprofile;

import android.support.v4.widget.SwipeRefreshLayout;

class MyMatchesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final MyMatchesFragment fragment;

    MyMatchesRefreshListener(MyMatchesFragment f) {
        fragment = f;
    }

    @Override
    public void onRefresh() {
        ((MyMatchesActivity)fragment.getActivity()).loadMatches(true);
    }
}
