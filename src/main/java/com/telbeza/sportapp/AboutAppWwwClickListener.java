/*
 * Routes each click and its view to AboutAppActivity.openWWW, using the activity reference
 * supplied at construction time.
 */
package com.telbeza.sportapp;

import android.view.View;

class AboutAppWwwClickListener implements View.OnClickListener {
    final AboutAppActivity activity;

    AboutAppWwwClickListener(AboutAppActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openWWW(v);
    }
}
