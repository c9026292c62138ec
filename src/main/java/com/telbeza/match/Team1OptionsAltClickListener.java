/*
 * Click handler that forwards each click, with its view, to the activity's t1OptionsClicked, the
 * same target as Team1OptionsClickListener.
 */
package com.telbeza.match;

import android.view.View;

class Team1OptionsAltClickListener implements View.OnClickListener {
    final MatchEditActivity activity;

    Team1OptionsAltClickListener(MatchEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override  // android.view.View$OnClickListener
    public void onClick(View view) {
        this.activity.t1OptionsClicked(view);
    }
}
