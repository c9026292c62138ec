/*
 * "Never" handler of the favourite-sync dialog: it clears every entry of the preference store
 * opened with the same 101 argument FavouriteSyncRunnable uses, then opens the tournament list
 * home.
 */
package com.telbeza.myprofile;

import android.content.DialogInterface;

import com.telbeza.sportapp.SharedPreferencesAdapter;

class FavouriteSyncNeverListener implements DialogInterface.OnClickListener
{	final FavouriteSyncDialogFragment parent;
	
	FavouriteSyncNeverListener(FavouriteSyncDialogFragment owner)
	{	this.parent = owner;
	}
	
	@Override public void onClick(DialogInterface dialog, int which) 
	{	{	SharedPreferencesAdapter pref = new SharedPreferencesAdapter(parent.activity.loginActivity, 101);
			pref.clearAll();	
			parent.activity.app.openTournamentListHome(parent.activity.loginActivity);
		}  
	}
}
