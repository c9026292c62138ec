/*
 * Item selection listener with empty callbacks, so a spinner using it reacts to neither a
 * selection nor its clearing.
 */
package com.telbeza.search;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectionNoOpListener implements AdapterView.OnItemSelectedListener {
    
    ItemSelectionNoOpListener(SearchOrganizationClubActivity act) {
    }

	@Override
	public void onItemSelected(AdapterView parent, View child, int pos, long id) {

	}
	@Override
	public void onNothingSelected(AdapterView parent) {

    }
}
