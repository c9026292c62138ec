/*
 * Routes a click to the owning NoLicenseActivity's retrylicense method, handing over the clicked
 * view unchanged.
 */
package com.telbeza.sportapp;

import android.view.View;

class RetryLicenseClickListener implements View.OnClickListener {
    final NoLicenseActivity activity;

    @Override
    public void onClick(View v) {
        activity.retrylicense(v);
    }

    RetryLicenseClickListener(NoLicenseActivity nolicenseactivity) {
        super();
        activity = nolicenseactivity;
    }
}
