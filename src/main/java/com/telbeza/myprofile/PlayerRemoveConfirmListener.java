/*
 * Confirm-button handler for removing a player subscription: it keeps the activity and the chosen
 * player, and on click starts a PlayerRemoveTask.
 */
package com.telbeza.myprofile;

import android.content.DialogInterface;

import com.telbeza.player.Player;

class PlayerRemoveConfirmListener implements DialogInterface.OnClickListener
{	final MySubscriptionsActivity activity;
	final Player player;
	
	PlayerRemoveConfirmListener(MySubscriptionsActivity parent, Player player)
	{	this.activity = parent;
		this.player = player;
	}
	
	@Override public void onClick(DialogInterface dialog, int which)
	{	new PlayerRemoveTask(this).execute();
	}
}
