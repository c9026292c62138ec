/*
 * Selection listener that restyles the spinner itself and ignores which item was chosen.
 */
package com.telbeza.match;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.tennisTE.R;

/**
 * Gives the spinner a bordered background once an item is selected.
 */
class SpinnerBackgroundListener implements AdapterView.OnItemSelectedListener {
    /**
     * Constructor
     */
    SpinnerBackgroundListener(MatchEditActivity activity) {
        super();
    }

    @Override  // android.widget.AdapterView$OnItemSelectedListener
    public void onItemSelected(AdapterView< ? > adapterView, View view, int index, long id) {
        // Applied on every selection, whatever the index, and never reset here: onNothingSelected
        // leaves the background as it is.
        adapterView.setBackgroundResource(R.drawable.spinner_background_bordered);
    }

    @Override  // android.widget.AdapterView$OnItemSelectedListener
    public void onNothingSelected(AdapterView< ? > adapterView) {
    }
}
