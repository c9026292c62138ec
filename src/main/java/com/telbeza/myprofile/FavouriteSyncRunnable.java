/*
 * Worker started by FavouriteSyncOkListener: it asks the login user to sync tournament favourites,
 * clears the preference store opened with 101 only when that call returns true, and opens the
 * tournament list home either way.
 */
package com.telbeza.myprofile;

import com.telbeza.sportapp.SharedPreferencesAdapter;

class FavouriteSyncRunnable implements Runnable
{	final FavouriteSyncOkListener parent;
	
	FavouriteSyncRunnable(FavouriteSyncOkListener parent)
	{	this.parent = parent;
	}
	
	@Override public void run()
	{	if (parent.parent.activity.app.getLoginUser().syncTournamentFavourites())
		{	SharedPreferencesAdapter pref = new SharedPreferencesAdapter(parent.parent.activity.loginActivity, 101);
			pref.clearAll();
		}
		parent.parent.activity.app.openTournamentListHome(parent.parent.activity.loginActivity);
	}
}
