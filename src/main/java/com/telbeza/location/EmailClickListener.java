/*
 * Forwards a click to LocationContactActivity.openEmail, which acts only when the location's email
 * passes validation.
 */
package com.telbeza.location;

import android.view.View;

class EmailClickListener implements View.OnClickListener {
    final LocationContactActivity activity;

    EmailClickListener(LocationContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openEmail(v);
    }

}
