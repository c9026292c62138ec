/*
 * Background task that calls subscribe(false) on the chosen draw off the UI thread, then starts a
 * SubscriptionListTask with refresh true so the subscription list is reloaded and redrawn.
 */
package com.telbeza.myprofile;

import android.os.AsyncTask;

class EntryRemoveTask extends AsyncTask<Void,Void,Void>
{	final EntryRemoveConfirmListener parent;
	
	EntryRemoveTask(EntryRemoveConfirmListener owner) { parent=owner; }
	
	 @Override protected void onPreExecute() {  }
	  
   @Override protected Void doInBackground(Void... p) 
   {	parent.entry.subscribe(false); return null;
   }

   @Override protected void onPostExecute(Void p) 
   {	new SubscriptionListTask(parent.activity, null).execute(true);			
    }
}
