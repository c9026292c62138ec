/*
 * Dialog button handler that opens the system location source settings screen through the context
 * given at construction, so the user can turn location providers on.
 */
package com.telbeza.search;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

class LocationSettingsClickListener implements DialogInterface.OnClickListener {
	final Context context;
    
    LocationSettingsClickListener(SearchOrganizationClubActivity activity, Context c) {
    	context = c;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent gpsOptionsIntent = new Intent(
                android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		context.startActivity(gpsOptionsIntent);
	}
}
