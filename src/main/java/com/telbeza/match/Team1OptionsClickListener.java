/*
 * Click handler that forwards each click, with its view, to the activity's t1OptionsClicked, the
 * same target as Team1OptionsAltClickListener.
 */
package com.telbeza.match;

import android.view.View;

class Team1OptionsClickListener implements View.OnClickListener {
    final MatchEditActivity activity;

    Team1OptionsClickListener(MatchEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override  // android.view.View$OnClickListener
    public void onClick(View v) {
        this.activity.t1OptionsClicked(v);
    }
}
