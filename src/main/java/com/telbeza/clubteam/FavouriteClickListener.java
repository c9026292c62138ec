/*
 * Handles taps on the favourite button: a logged-in user toggles the team's favourite state,
 * anyone else gets a toast asking them to log in.
 */
package com.telbeza.clubteam;

import android.view.View;

import com.telbeza.tennisTE.R;

class FavouriteClickListener implements View.OnClickListener {
	final ClubTeamActivity activity;
    
    FavouriteClickListener(ClubTeamActivity activity) {
    	this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		if(activity.app.isLoggedIn()) {
			boolean removing = activity.clubTeam.isFavourite();
			
			// The button flips before the server call; FavouriteToggleTask puts it back if the
			// call fails.
			activity.favouriteButton2.setActive(!removing);

			Thread t = new Thread(new FavouriteToggleTask(this, removing));
			t.start();
		}
		else {
			activity.showToast(ClubTeamActivity.current2.getString(R.string.loginToAddToFavourites));
		}
	}
}
