/*
 * Click handler that opens a new DatePickerFragment tagged "datePickerTo" through the activity's
 * support fragment manager, which sets it apart from the start-date picker.
 */
package com.telbeza.search;

import android.view.View;

class EndDatePickerListener implements View.OnClickListener {
	final SearchTournamentsActivity activity;
	EndDatePickerListener(SearchTournamentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Open the end date picker dialog
        DatePickerFragment endDatePicker = new DatePickerFragment(); 
        endDatePicker.show(activity.getSupportFragmentManager(), "datePickerTo");
	}

}
