/*
 * Click listener that forwards each click, with its view, to bntClearCacheClicked on the
 * AppSettingsActivity passed to its constructor.
 */
package com.telbeza.settings;

import android.view.View;

final class ClearCacheClickListener implements View.OnClickListener {
    final AppSettingsActivity activity;

    ClearCacheClickListener(AppSettingsActivity appsettingsactivity)
    {
        super();
        activity = appsettingsactivity;
    }

    @Override
    public void onClick(View v){

        activity.bntClearCacheClicked(v);
    }

}
