/*
 * Forwards a click on its view to the contact activity's openNavigate method, passing the clicked
 * view along unchanged.
 */
package com.telbeza.tournament;

import android.view.View;

class ContactNavigateClickListener implements View.OnClickListener {

    final TournamentContactActivity activity;

    ContactNavigateClickListener(final TournamentContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.openNavigate(v);
    }
}
