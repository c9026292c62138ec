/*
 * Forwards each click and its view to AboutAppActivity.btnTwitter_Click through the activity
 * reference given at construction.
 */
package com.telbeza.sportapp;

import android.view.View;

class AboutAppTwitterClickListener implements View.OnClickListener {
    final AboutAppActivity activity;

    AboutAppTwitterClickListener(AboutAppActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.btnTwitter_Click(v);
    }
}
