/*
 * Opens the location contact screen with the club's derived Location2 and the club itself as
 * extras.
 */
package com.telbeza.club;

import android.content.Intent;
import android.view.View;

import com.telbeza.location.LocationContactActivity;

class ClubLocationClickListener implements View.OnClickListener {
    final ClubOverviewActivity activity;

    ClubLocationClickListener(ClubOverviewActivity clubOverviewActivity) {
        this.activity = clubOverviewActivity;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity, LocationContactActivity.class);
        intent.putExtra("location", activity.club.getLocation());
        intent.putExtra("club", activity.club);
        activity.startActivity(intent);
    }
}
