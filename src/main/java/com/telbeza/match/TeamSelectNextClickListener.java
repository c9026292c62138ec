/*
 * Click handler that passes every click, with its view, straight to the activity's
 * teamselectNextClicked and adds no logic of its own.
 */
package com.telbeza.match;

import android.view.View;

class TeamSelectNextClickListener implements View.OnClickListener {
    final MatchEditActivity activity;

    TeamSelectNextClickListener(MatchEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override  // android.view.View$OnClickListener
    public void onClick(View v) {
        this.activity.teamselectNextClicked(v);
    }
}
