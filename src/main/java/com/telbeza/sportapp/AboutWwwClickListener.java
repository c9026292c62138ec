/*
 * Delegates each click and its view to AboutActivity.openWWW, via the activity kept from the
 * constructor.
 */
package com.telbeza.sportapp;

import android.view.View;

class AboutWwwClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutWwwClickListener(AboutActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openWWW(v);
    }
}
