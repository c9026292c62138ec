/*
 * Runs off the UI thread to set or clear the team as a favourite for the logged-in user. On
 * failure it shows a matching toast and posts FavouriteUiUpdater to restore the button.
 */
package com.telbeza.clubteam;

import com.telbeza.sportapp.ApplicationController;
import com.telbeza.tennisTE.R;

class FavouriteToggleTask implements Runnable {
	final FavouriteClickListener owner;
    final boolean removing;
    
    FavouriteToggleTask(FavouriteClickListener owner, boolean removing) {
    	this.owner = owner;
    	this.removing = removing;
    }
	
	@Override 
	public void run() {
		// The requested state is the opposite of removing; a false return means the change was not
		// applied.
		if(!owner.activity.app.getLoginUser().setTeamFavourite(owner.activity.tournament,owner.activity.clubTeam, !removing))
		{
			if(removing) {
				owner.activity.showToast(ApplicationController.getAppContext().getString(R.string.failedToRemoveFromFavourites));
			}
			else {
				owner.activity.showToast(ApplicationController.getAppContext().getString(R.string.failedToAddToFavourites));
			}
			owner.activity.runOnUiThread(new FavouriteUiUpdater(this));
		}
	}
}
