/*
 * Forwards a click to LocationContactActivity.openShare, which sends the location details through
 * a share chooser.
 */
package com.telbeza.location;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final LocationContactActivity activity;

    ShareClickListener(LocationContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openShare(v);
    }

}
