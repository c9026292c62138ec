/*
 * Click handler that forwards each click, with its view, to the activity's t2OptionsClicked, the
 * same target as Team2OptionsClickListener.
 */
package com.telbeza.match;

import android.view.View;

class Team2OptionsAltClickListener implements View.OnClickListener {
    final MatchEditActivity activity;

    Team2OptionsAltClickListener(MatchEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override  // android.view.View$OnClickListener
    public void onClick(View v) {
        this.activity.t2OptionsClicked(v);
    }
}
