/*
 * Switches the statistics screen between its statistics and graph views when the gotoStats or
 * gotoGraphs button is checked; any other id does nothing.
 */
package com.telbeza.match;

import android.widget.RadioGroup;

import com.telbeza.tennisTE.R;

class ModeChangeListener implements RadioGroup.OnCheckedChangeListener {

    final MatchStatisticsActivity activity;

    ModeChangeListener(MatchStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int id) {

        if (id == R.id.gotoStats) {

            activity.showStatistics();

        } else if (id == R.id.gotoGraphs) {

            activity.showGraphs();

        }
    }
}
