/*
 * Relays each click and its view to AboutActivity.btnEmail_Click through the activity reference
 * set in the constructor.
 */
package com.telbeza.sportapp;

import android.view.View;

class AboutEmailClickListener implements View.OnClickListener {

    final AboutActivity activity;

    AboutEmailClickListener(AboutActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.btnEmail_Click(v);
    }
}
