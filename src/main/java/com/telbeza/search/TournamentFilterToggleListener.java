/*
 * Reacts to the location filter toggle. It updates the search criteria and starts or releases
 * location updates. It also disables the manual city, postal code and country inputs while
 * location is on, and enables them again when it is off.
 */
package com.telbeza.search;

import android.view.animation.AlphaAnimation;
import android.widget.CompoundButton;

class TournamentFilterToggleListener implements CompoundButton.OnCheckedChangeListener {
	final SearchTournamentsActivity activity;
	TournamentFilterToggleListener(SearchTournamentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {       
		activity.searchCriteria.setUseLocation(isChecked);
		AlphaAnimation alpha = null;
		if (isChecked) {
			// User turned on location filtering, start location listener
			activity.checkGpsEnabled();
			activity.startLocationUpdates();
			activity.cityInput.setEnabled(false);
			activity.postalCodeInput.setEnabled(false);
			activity.countrySpinner.setEnabled(false);
			// Start and end alpha are equal, so the 1500 ms animation makes no visible fade:
			// fill-after simply holds the disabled inputs at 0.6 opacity, and 1.0 restores full
			// opacity.
			alpha = new AlphaAnimation(0.6f, 0.6f);
		} else {
			activity.releaseLocationUpdates();
			activity.cityInput.setEnabled(true);
			activity.postalCodeInput.setEnabled(true);
			activity.countrySpinner.setEnabled(true);                
			alpha = new AlphaAnimation(1f, 1f);
		}
		alpha.setDuration(1500);
		alpha.setFillAfter(true); // Tell it to persist after the animation ends
		activity.cityInput.startAnimation(alpha);
		activity.postalCodeInput.startAnimation(alpha);
		activity.countrySpinner.startAnimation(alpha);
	}
}
