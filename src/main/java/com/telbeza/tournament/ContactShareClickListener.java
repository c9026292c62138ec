/*
 * Forwards a click on its view to the contact activity's openShare method, passing the clicked
 * view along unchanged.
 */
package com.telbeza.tournament;

import android.view.View;

class ContactShareClickListener implements View.OnClickListener {

    final TournamentContactActivity activity;

    ContactShareClickListener(final TournamentContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.openShare(v);
    }
}
