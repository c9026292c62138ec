/*
 * Click handler that passes every click on its view unchanged to the field activity's tabClick
 * method.
 */
package com.telbeza.livescore;

import android.view.View;

class FieldTabClickListener implements View.OnClickListener
{
    final LivescoreFieldActivity	activity;

    FieldTabClickListener(LivescoreFieldActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.tabClick(v);
    }
}
