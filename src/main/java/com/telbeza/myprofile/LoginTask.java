/*
 * Runs a login off the UI thread and routes the result. doInBackground strips spaces from the
 * username and calls UserProfile.login. onPostExecute stores the profile and reports a null
 * profile as no internet and an unauthenticated user as a failed login. After a success it may
 * start a push subscription, then offers the favourite-sync dialog if the user has stored
 * tournaments, or otherwise opens the tournament list home.
 */
package com.telbeza.myprofile;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.telbeza.sportapp.ApplicationController;
import com.telbeza.tennisTE.R;

import app.usermessage.PushSubscriptionTask;

class LoginTask extends AsyncTask<String, Void, UserProfile>
{	final LoginActivity activity;
	
	/**
	 * The listener argument is not stored.
	 */
	LoginTask(LoginActivity activity, UsernameFocusListener listener)
	{	super();
		this.activity=activity;
	}
	
	//========= Called before running on UI thread ===========
    @Override protected void onPreExecute() { activity.showProgress(); }
     
    //==== Operations performed = on background thread ====

    @Override protected UserProfile doInBackground(String... args)
    {	String username = args[0];
    	String password = args[1];
    	
    	// Every space is removed, so "jo hn " becomes "john"; an empty or null name is passed on
    	// unchanged.
    	if (!TextUtils.isEmpty(username)) { username = username.replace(" ", ""); }
    	return UserProfile.login(username, password);
    }
    
    //============= runs on UI thread after doInBackground() ================
    
    @Override protected void onPostExecute(UserProfile profile)
    {    activity.hideProgress();
	    if (profile == null)
		{	activity.showToast(activity.loginActivity.getString(R.string.nointernet));
			return;	
		} else { activity.app.setCurrentProfile(profile); }
		
    	 if (activity.app.getLoginUser() == null || !activity.app.getLoginUser().getAuthenticated())
		 {	activity.showToast(activity.loginActivity.getString(R.string.loginfailed));
		 	return;
		 } 	 
		    
		if (ApplicationController.getSettings().isPushNotifications())
		{	PushSubscriptionTask task = new PushSubscriptionTask();
			task.execute();
		}
		
		if ((activity.app.getLoginUser() != null) && activity.app.getLoginUser().hasStoredTournaments())
		{	FavouriteSyncDialogFragment fragment = new FavouriteSyncDialogFragment(activity);
		 	fragment.show(activity.getSupportFragmentManager(), "FavSyncOnLogin");				

		} else
			{	activity.app.openTournamentListHome(activity.loginActivity); }
     }
}
