/*
 * When tapped, opens the tournament's online entry URL through the parent activity's openLink.
 */
package com.telbeza.tournament;

import android.view.View;

class ParentActionClickListener implements View.OnClickListener {
    final TournamentParentActivity activity;

    ParentActionClickListener(TournamentParentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.openLink(activity.tournament.getOnlineEntryUrl());
    }
}
