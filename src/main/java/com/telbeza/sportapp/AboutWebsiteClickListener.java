/*
 * Hands each click and its view to AboutActivity.btnWebsite_Click, via the activity kept from the
 * constructor.
 */
package com.telbeza.sportapp;

import android.view.View;

class AboutWebsiteClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutWebsiteClickListener(AboutActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.btnWebsite_Click(v);
    }
}
