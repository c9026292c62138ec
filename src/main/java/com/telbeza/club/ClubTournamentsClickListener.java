/*
 * Click handler on the club overview screen that opens the club tournaments screen, passing the
 * overview's club, read at click time, as the "club" extra.
 */
package com.telbeza.club;

import android.content.Intent;
import android.view.View;

class ClubTournamentsClickListener implements View.OnClickListener {

    final ClubOverviewActivity activity;

    ClubTournamentsClickListener(ClubOverviewActivity uiActivity) {
        activity = uiActivity;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(activity, ClubTournamentsActivity.class);
        intent.putExtra("club", activity.club);
        activity.startActivity(intent);
    }
}
