/*
 * Dialog button handler that unticks the activity's location toggle and then cancels the dialog,
 * so location search ends up switched off.
 */
package com.telbeza.search;

import android.content.DialogInterface;

class ClearCheckClickListener implements DialogInterface.OnClickListener {
    final SearchOrganizationClubActivity activity;
    
    ClearCheckClickListener(SearchOrganizationClubActivity act) {
    	activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.gpsToggle.setChecked(false);

        // cancel the dialog
        dialog.cancel();
    }
}
