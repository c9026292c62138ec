/*
 * Forwards a click on its view to the contact activity's openEmail method, passing the clicked
 * view along unchanged.
 */
package com.telbeza.tournament;

import android.view.View;

class ContactEmailClickListener implements View.OnClickListener {

    final TournamentContactActivity activity;

    ContactEmailClickListener(final TournamentContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.openEmail(v);
    }
}
