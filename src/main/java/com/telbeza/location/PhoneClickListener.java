/*
 * Forwards a click to LocationContactActivity.openPhone, which re-validates the number before
 * opening the dialer.
 */
package com.telbeza.location;

import android.view.View;

class PhoneClickListener implements View.OnClickListener {
    final LocationContactActivity activity;

    PhoneClickListener(LocationContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openPhone(v);
    }

}
