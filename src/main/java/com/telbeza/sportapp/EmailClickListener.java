/*
 * Passes a button click on to AboutAppActivity.btnEmail_Click, handing over the clicked view
 * unchanged.
 */
package com.telbeza.sportapp;

import android.view.View;

class EmailClickListener implements View.OnClickListener {
    final AboutAppActivity activity;

    EmailClickListener(AboutAppActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.btnEmail_Click(v);
    }
}
