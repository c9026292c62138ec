/*
 * Closes the add-player screen without setting a result when its view is clicked.
 */
package com.telbeza.matchEdit;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final SelectPlayerFragment activity;
    CloseClickListener(SelectPlayerFragment activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.activity.finish();
    }
}
