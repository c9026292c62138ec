/*
 * When a club row is tapped, starts the location contact screen with the club and its location
 * attached as the extras "location" and "club".
 */
package com.telbeza.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.club.Club;
import com.telbeza.location.LocationContactActivity;

class ClubLocationClickListener implements AdapterView.OnItemClickListener {
    final SearchOrganizationClubActivity activity;
    
    ClubLocationClickListener(SearchOrganizationClubActivity act) {
    	activity = act;
    }

	@Override
	public void onItemClick(AdapterView view, View v, int position, long id) {
		Object o = view.getItemAtPosition(position);
		// Only items whose runtime class is exactly Club react.
		if (o.getClass() == Club.class) {
			Club club = (Club) o;
	        // activity.instance serves as the Context for the Intent.
	        Intent intent = new Intent(activity.instance, LocationContactActivity.class);
	        intent.putExtra("location", club.getLocation());
	        intent.putExtra("club", club);
	        activity.startActivity(intent);
		}
	}
}
