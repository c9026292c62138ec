/*
 * Dialog button handler that turns location filtering off in both the search criteria and the GPS
 * check box, then cancels the dialog.
 */
package com.telbeza.search;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final SearchTournamentsActivity activity;
	CancelDialogListener(SearchTournamentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.searchCriteria.setUseLocation(false);
		activity.gpsCheckBox.setChecked(false);
		dialog.cancel();
	}

}
