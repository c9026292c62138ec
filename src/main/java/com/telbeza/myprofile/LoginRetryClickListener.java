package com.telbeza.myprofile;

import android.view.View;

/**
 * Skips the login and opens the home screen.
 */
class LoginRetryClickListener implements View.OnClickListener
{	final LoginActivity activity;
	
	LoginRetryClickListener(LoginActivity parent) { this.activity = parent; }
	
	@Override public void onClick(View v) 
	{	activity.app.openTournamentListHome(activity); }
}
