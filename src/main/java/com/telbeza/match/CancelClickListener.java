/*
 * Click handler that forwards every click to the activity's btnCancelClicked, passing the clicked
 * view along unchanged.
 */
package com.telbeza.match;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final MatchEditActivity activity;

    CancelClickListener(MatchEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override  // android.view.View$OnClickListener
    public void onClick(View view) {
        this.activity.btnCancelClicked(view);
    }
}
