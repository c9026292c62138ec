/*
 * Dialog button handler that starts the system location-source settings screen from the context
 * given at construction, so the user can turn a location provider on.
 */
package com.telbeza.search;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

class LocationSettingsListener implements DialogInterface.OnClickListener {
	final Context context;
	LocationSettingsListener(SearchTournamentsActivity activity, Context context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		context.startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	}

}
