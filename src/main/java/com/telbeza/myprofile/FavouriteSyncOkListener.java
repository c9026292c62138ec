/*
 * "OK" handler of the favourite-sync dialog: it runs FavouriteSyncRunnable on a new thread so the
 * sync call does not block the UI thread.
 */
package com.telbeza.myprofile;

import android.content.DialogInterface;

class FavouriteSyncOkListener implements DialogInterface.OnClickListener
{	final FavouriteSyncDialogFragment parent;
	
	FavouriteSyncOkListener(FavouriteSyncDialogFragment owner)
	{	this.parent = owner;
	}
	
	@Override public void onClick(DialogInterface dialog, int which) 
	{	Thread thread = new Thread(new FavouriteSyncRunnable(this));
		thread.start();
	}
}
