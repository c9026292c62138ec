/*
 * Background task that turns off the player's notification subscription off the UI thread, then
 * starts SubscriptionListTask with refresh true to reload and redraw the subscription list.
 */
package com.telbeza.myprofile;

import android.os.AsyncTask;

class PlayerRemoveTask extends AsyncTask<Void,Void,Void> 
{	final PlayerRemoveConfirmListener parent;
	
	PlayerRemoveTask(PlayerRemoveConfirmListener owner) { parent = owner; }
	
	 @Override protected void onPreExecute() {  }
	  
   @Override protected Void doInBackground(Void... p) 
   {	parent.player.setNotificationSubscription(false);
   	return null;
   }

   @Override protected void onPostExecute(Void p) 
   {	new SubscriptionListTask(parent.activity, null).execute(true);			
    }
}
