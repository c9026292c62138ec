/*
 * On a spinner selection, looks up the selected adapter item and, when it is a SpinnerOption, asks
 * the activity to add a player to team 1 for value 1001 or to team 2 for value 1002.
 */
package com.telbeza.match;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.common.SpinnerOption;

class MatchItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final MatchEditActivity activity;

    /**
     * Constructor
     */
    MatchItemSelectedListener(MatchEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override  // android.widget.AdapterView$OnItemSelectedListener
    public void onItemSelected(AdapterView< ? > adapterView, View view, int index, long id) {
        Object item = adapterView.getAdapter().getItem(index);
        // The exact class check ignores items of any other class, including SpinnerOption
        // subclasses; other values do nothing, and so does clearing the selection.
        if(item.getClass() == SpinnerOption.class) {
            SpinnerOption selectedEntry = (SpinnerOption)item;
            if(selectedEntry.getValue() == 1001) {
                this.activity.addPlayerToTeam1();
            }
            else if(selectedEntry.getValue() == 1002) {
                this.activity.addPlayerToTeam2();
            }
        }
    }

    @Override  // android.widget.AdapterView$OnItemSelectedListener
    public void onNothingSelected(AdapterView< ? > adapterView) {
    }
}
