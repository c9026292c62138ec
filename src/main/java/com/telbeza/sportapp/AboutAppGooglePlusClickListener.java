/*
 * Passes every click and its view straight to AboutAppActivity.btnGooglePlus_Click, holding no
 * state beyond the activity reference.
 */
package com.telbeza.sportapp;

import android.view.View;

class AboutAppGooglePlusClickListener implements View.OnClickListener {
    final AboutAppActivity activity;

    AboutAppGooglePlusClickListener(AboutAppActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.btnGooglePlus_Click(v);
    }



}
