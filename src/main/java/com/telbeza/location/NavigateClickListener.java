/*
 * Forwards a click to LocationContactActivity.openNavigate, which re-checks the coordinates before
 * starting navigation.
 */
package com.telbeza.location;

import android.view.View;

class NavigateClickListener implements View.OnClickListener {
    final LocationContactActivity activity;

    NavigateClickListener(LocationContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openNavigate(v);
    }

}
