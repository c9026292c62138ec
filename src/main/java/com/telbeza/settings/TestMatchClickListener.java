/*
 * Click listener that forwards each click, with its view, to btnGo2TestMatchClicked on the
 * AppSettingsActivity passed to its constructor.
 */
package com.telbeza.settings;

import android.view.View;

final class TestMatchClickListener implements View.OnClickListener {
    final AppSettingsActivity activity;

    TestMatchClickListener(AppSettingsActivity appsettingsactivity)
    {
        super();
        activity = appsettingsactivity;
    }

    @Override
    public void onClick(View v){

        activity.btnGo2TestMatchClicked(v);
    }
}
