/*
 * Forwards the landing page's search clicks, together with the clicked view, to
 * LandingsPage.loadSearch.
 */
package com.telbeza.sportapp;

import android.view.View;

/**
 * Calls search on the landingspage
 */
class SearchClickListener implements View.OnClickListener {

    final LandingsPage page;

    SearchClickListener(LandingsPage page){
        this.page = page;
    }

    @Override
    public void onClick(View v)
    {
        page.loadSearch(v);
    }

}
