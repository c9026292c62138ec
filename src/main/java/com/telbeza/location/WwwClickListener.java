/*
 * Forwards a click to LocationContactActivity.openWWW, which normalises and validates the website
 * before opening it.
 */
package com.telbeza.location;

import android.view.View;

class WwwClickListener implements View.OnClickListener {
    final LocationContactActivity activity;

    WwwClickListener(LocationContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openWWW(v);
    }

}
