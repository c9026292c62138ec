/*
 * Click handler that forwards each click, with its view, to the activity's t2OptionsClicked, the
 * same target as Team2OptionsAltClickListener.
 */
package com.telbeza.match;

import android.view.View;

class Team2OptionsClickListener implements View.OnClickListener {
    final MatchEditActivity activity;

    Team2OptionsClickListener(MatchEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override  // android.view.View$OnClickListener
    public void onClick(View v) {
        this.activity.t2OptionsClicked(v);
    }
}
