/*
 * "Not now" handler of the favourite-sync dialog: it skips syncing, leaves stored preferences
 * untouched and opens the tournament list home.
 */
package com.telbeza.myprofile;

import android.content.DialogInterface;

class FavouriteSyncCancelListener implements DialogInterface.OnClickListener
{	final FavouriteSyncDialogFragment parent;
	
	FavouriteSyncCancelListener(FavouriteSyncDialogFragment owner)
	{	this.parent = owner;
	}
	
	@Override public void onClick(DialogInterface dialog, int which) 
	{	parent.activity.app.openTournamentListHome(parent.activity.loginActivity);
	}
}
