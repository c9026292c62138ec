/*
 * Click handler on the location overview screen that opens TournamentContactActivity, handing over
 * the overview activity's current tournament and location as the "tournament" and "location"
 * intent extras.
 */
package com.telbeza.location;

import android.content.Intent;
import android.view.View;

import com.telbeza.tournament.TournamentContactActivity;

class ContactClickListener implements View.OnClickListener {
    final TournamentLocationOverviewActivity activity;

    ContactClickListener(TournamentLocationOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, TournamentContactActivity.class);
        intent.putExtra("tournament", this.activity.tournament);
        intent.putExtra("location", this.activity.location);
        this.activity.startActivity(intent);
    }
}
