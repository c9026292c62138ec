/*
 * Item click handler for the club teams list: a tapped row whose class is exactly ClubTeam opens
 * ClubTeamActivity, with the activity's tournament and the team passed as extras.
 */
package com.telbeza.club;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.clubteam.ClubTeamActivity;

class ClubInfo implements AdapterView.OnItemClickListener {

	final ClubTeamsActivity activity;

	ClubInfo(ClubTeamsActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> list, View view, int position, long id) {
		Object row = list.getAdapter().getItem(position);
		// This is an exact class comparison, so rows of any other class, including ClubTeam
		// subclasses, are ignored.
		if (row.getClass() == ClubTeam.class)
		{
    		Intent myIntent = new Intent(activity, ClubTeamActivity.class);
    		myIntent.putExtra("tournament", activity.tournament);
    		myIntent.putExtra("clubTeam",(ClubTeam)row);
            activity.startActivity(myIntent);
		}
	}
}
