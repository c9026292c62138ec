/*
 * Forwards each click, together with the clicked view, to AboutAppActivity.btnFacebook_Click on
 * the stored activity.
 */
package com.telbeza.sportapp;

import android.view.View;

class AboutAppFacebookClickListener implements View.OnClickListener {
    final AboutAppActivity activity;

    AboutAppFacebookClickListener(AboutAppActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.btnFacebook_Click(v);
    }
}
