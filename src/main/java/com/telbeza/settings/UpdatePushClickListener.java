/*
 * Click listener that forwards each click, with its view, to bntUpdatePushClicked on the
 * AppSettingsActivity passed to its constructor.
 */
package com.telbeza.settings;

import android.view.View;

final class UpdatePushClickListener implements View.OnClickListener {
    final AppSettingsActivity activity;

    UpdatePushClickListener(AppSettingsActivity appsettingsactivity)
    {
        super();
        activity = appsettingsactivity;
    }

    @Override
    public void onClick(View v){

        activity.bntUpdatePushClicked(v);
    }
}
