/*
 * Click handler that passes every click, with its view, straight to the activity's
 * submitButtonClicked and adds no logic of its own.
 */
package com.telbeza.match;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final MatchEditActivity activity;

    SubmitClickListener(MatchEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override  // android.view.View$OnClickListener
    public void onClick(View view) {
        this.activity.submitButtonClicked(view);
    }
}
