/*
 * Confirm-button handler for removing a draw subscription: it keeps the subscriptions activity and
 * the chosen draw, and on click starts an EntryRemoveTask.
 */
package com.telbeza.myprofile;

import android.content.DialogInterface;

import com.telbeza.tournament.draw.Draw;

class EntryRemoveConfirmListener implements DialogInterface.OnClickListener 
{	final MySubscriptionsActivity activity;
	final Draw entry;
	
	EntryRemoveConfirmListener(MySubscriptionsActivity parent, Draw entry)
	{	this.activity = parent;
		this.entry = entry; 
	}
	
	@Override public void onClick(DialogInterface dialog, int which) 
	{	new EntryRemoveTask(this).execute(); 
	}
}
