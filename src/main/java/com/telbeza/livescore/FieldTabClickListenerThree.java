/*
 * Click handler with the same behaviour as the other tab listeners: each click goes straight to
 * tabClick on the field activity.
 */
package com.telbeza.livescore;

import android.view.View;

class FieldTabClickListenerThree implements View.OnClickListener
{
    final LivescoreFieldActivity	activity;

    FieldTabClickListenerThree(LivescoreFieldActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.tabClick(v);
    }
}
