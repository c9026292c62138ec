/*
 * Relays each click and its view to AboutActivity.btnFacebook_Click, using the activity passed to
 * the constructor.
 */
package com.telbeza.sportapp;

import android.view.View;

class AboutFacebookClickListener implements View.OnClickListener {

    final AboutActivity activity;

    AboutFacebookClickListener(AboutActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.btnFacebook_Click(v);
    }
}
