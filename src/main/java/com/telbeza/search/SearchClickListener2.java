/*
 * Click handler that passes each click, with the clicked view, straight to the activity's
 * btnSearch_Click.
 */
package com.telbeza.search;

import android.view.View;

class SearchClickListener2 implements View.OnClickListener {
    final SearchOrganizationClubActivity activity;
    
    SearchClickListener2(SearchOrganizationClubActivity act) {
    	activity = act;
    }

	@Override
	public void onClick(View v1) {
		activity.btnSearch_Click(v1);
	}
}
