/*
 * Spinner selection handler that copies a chosen Country's name into the activity's search
 * criteria.
 */
package com.telbeza.search;

import android.view.View;
import android.widget.AdapterView;

import app.country.Country;

class TournamentSelectedListener implements AdapterView.OnItemSelectedListener {
	final SearchTournamentsActivity activity;
	TournamentSelectedListener(SearchTournamentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	    Object item = parent.getAdapter().getItem(position);
	    // Only items whose class is exactly Country are taken; selecting anything else, or
	    // nothing, leaves the criteria's country unchanged.
	    if (item.getClass() == Country.class) {    
	    	Country c = (Country)item;
	    	activity.searchCriteria.setCountry(c.getName());
	    }								
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
