/*
 * Click handler that passes each click on its view, with the view itself, to the activity's
 * btnClear_Click.
 */
package com.telbeza.search;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
    final SearchOrganizationClubActivity activity;
    
    ClearClickListener(SearchOrganizationClubActivity act) {
    	activity = act;
    }

	@Override
	public void onClick(View v) {
		activity.btnClear_Click(v);
	}
}
