/*
 * Click handler that passes each click on its view, with the view, to the activity's
 * btnSearch_Click.
 */
package com.telbeza.search;

import android.view.View;

class SearchButtonClickListener implements View.OnClickListener {
    final SearchOrganizationClubActivity activity;
    
    SearchButtonClickListener(SearchOrganizationClubActivity act) {
    	activity = act;
    }

	@Override
	public void onClick(View v) {
		activity.btnSearch_Click(v);
	}
}
