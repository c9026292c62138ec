/*
 * Selection listener whose two callbacks are both empty, so choosing an item or clearing the
 * selection triggers nothing.
 */
package com.telbeza.search;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectionIgnoreListener implements AdapterView.OnItemSelectedListener {
    
    ItemSelectionIgnoreListener(SearchOrganizationClubActivity act) {
    }

	@Override
	public void onItemSelected(AdapterView parent, View child, int pos, long id) {
	}

    @Override
    public void onNothingSelected(AdapterView parent) {

    }
}
