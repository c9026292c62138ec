/*
 * Click handler that opens a new DatePickerFragment under the tag "datePickerFrom", which sets it
 * apart from the end-date picker shown under "datePickerTo".
 */
package com.telbeza.search;

import android.view.View;

class StartDatePickerListener implements View.OnClickListener {
	final SearchTournamentsActivity activity;
	StartDatePickerListener(SearchTournamentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Open the start date picker dialog
        DatePickerFragment startDatePicker = new DatePickerFragment(); 
        startDatePicker.show(activity.getSupportFragmentManager(), "datePickerFrom");
	}

}
