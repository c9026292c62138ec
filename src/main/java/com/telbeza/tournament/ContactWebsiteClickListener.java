/*
 * Forwards a click on its view to the contact activity's openWWW method, passing the clicked view
 * along unchanged.
 */
package com.telbeza.tournament;

import android.view.View;

class ContactWebsiteClickListener implements View.OnClickListener {

    final TournamentContactActivity activity;

    ContactWebsiteClickListener(final TournamentContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.openWWW(v);
    }
}
