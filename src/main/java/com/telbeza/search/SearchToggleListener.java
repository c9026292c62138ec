/*
 * Reacts to the location search toggle by starting or stopping location updates and switching the
 * manual postal code and province inputs off or on to match.
 */
package com.telbeza.search;

import android.widget.CompoundButton;

class SearchToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final SearchOrganizationClubActivity activity;
    
    SearchToggleListener(SearchOrganizationClubActivity act) {
    	activity = act;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// while location search is on, the manual location fields are dimmed and disabled
		boolean value = true;
        if (isChecked) {
    		// GPS availability is checked before location updates are requested.
    		activity.checkGpsEnabled();
        	activity.startLocationUpdates();
        	// Alpha 0.4 gives the dimmed look; the unchecked branch restores 1.
        	activity.postalCodeField.setAlpha((float)0.4);
        	activity.provinceSpinner.setAlpha((float)0.4);
        	value = false;
        } else {
        	activity.stopLocationUpdates();
        	activity.postalCodeField.setAlpha(1);
        	activity.provinceSpinner.setAlpha(1);
        }
        // Both inputs share one enabled state: false while checked, true otherwise.
        activity.postalCodeField.setEnabled(value);
        activity.provinceSpinner.setEnabled(value);
    }
}
