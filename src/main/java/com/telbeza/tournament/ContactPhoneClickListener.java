/*
 * Forwards a click on its view to the contact activity's openPhone method, passing the clicked
 * view along unchanged.
 */
package com.telbeza.tournament;

import android.view.View;

class ContactPhoneClickListener implements View.OnClickListener {

    final TournamentContactActivity activity;

    ContactPhoneClickListener(final TournamentContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.openPhone(v);
    }
}
