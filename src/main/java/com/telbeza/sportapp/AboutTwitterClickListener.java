/*
 * Hands each click and its view to AboutActivity.btnTwitter_Click, via the activity reference
 * stored at construction.
 */
package com.telbeza.sportapp;

import android.view.View;

class AboutTwitterClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutTwitterClickListener(AboutActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.btnTwitter_Click(v);
    }
}
