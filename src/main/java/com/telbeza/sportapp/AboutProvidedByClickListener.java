/*
 * Sends each click and its view to AboutActivity.providedByClicked, through the activity reference
 * held since construction.
 */
package com.telbeza.sportapp;

import android.view.View;

class AboutProvidedByClickListener implements  View.OnClickListener {
    final AboutActivity activity;

    AboutProvidedByClickListener(AboutActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.providedByClicked(v);
    }
}
