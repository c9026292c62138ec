/*
 * Opens a date dialog on today and passes the picked day, as a Date at midnight, back to
 * SearchTournamentsActivity.setDate together with the fragment's tag.
 */
package com.telbeza.search;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Date picker dialog opening on today; the picked date goes to the search screen under this
 * fragment's tag ("datePickerFrom" or "datePickerTo").
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Calendar c = Calendar.getInstance();
		return new DatePickerDialog(getActivity(), this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		// Clearing first drops the current time of day, so the Date is the start of the picked day
		// rather than the moment of picking.
		c.clear();
		// The month is zero-based as the dialog reports it, which matches Calendar, so no
		// adjustment is needed. The host activity must be SearchTournamentsActivity for the cast
		// that follows.
		c.set(year, month, day);
		((SearchTournamentsActivity) getActivity()).setDate(getTag(), c.getTime());
	}
}
