/*
 * Passes each radio group selection to the statistics activity by looking up the checked button's
 * view by id and handing it to setClicked.
 */
package com.telbeza.match;

import android.widget.RadioGroup;

class RadioSelectionListener implements RadioGroup.OnCheckedChangeListener {

    final MatchStatisticsActivity activity;

    RadioSelectionListener(MatchStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedid) {
        activity.setClicked(activity.findViewById(checkedid));
    }
}
