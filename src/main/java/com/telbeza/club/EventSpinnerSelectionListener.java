/*
 * Spinner selection handler that shows the statistics of the chosen event. The spinner position
 * indexes the activity's statistics list, the same list the event adapter displays, so both must
 * stay in the same order.
 */
package com.telbeza.club;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.tournament.draw.Event;

class EventSpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    final EventSpinnerSetupTask owner;

    EventSpinnerSelectionListener(EventSpinnerSetupTask eventSpinnerSetupTask) {
        owner = eventSpinnerSetupTask;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        owner.activity.showStatistics((Event) owner.activity.statistics.get(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
