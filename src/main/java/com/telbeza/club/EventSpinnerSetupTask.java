/*
 * Runnable that builds the event spinner of the club statistics screen from the activity's
 * statistics list, stores the adapter on the activity and then attaches the selection listener.
 */
package com.telbeza.club;

import android.widget.Spinner;

import com.telbeza.tennisTE.R;

class EventSpinnerSetupTask implements Runnable {

    final ClubStatisticsActivity activity;

    EventSpinnerSetupTask(ClubStatisticsActivity clubStatisticsActivity) {
        activity = clubStatisticsActivity;
    }

    @Override
    public void run() {
        Spinner spinner = (Spinner) activity.findViewById(R.id.eventSpinner);

        // The inflating context comes from the static active instance, while the first argument is
        // the activity itself.
        activity.loader = new EventSpinnerAdapter(activity,
                ClubStatisticsActivity.activeInstance,
                R.layout.spinner_item_event, activity.statistics);
        spinner.setAdapter(activity.loader);
        activity.loader.notifyDataSetChanged();

        // Set the selection listener on the spinner.
        spinner.setOnItemSelectedListener(new EventSpinnerSelectionListener(this));
    }
}
