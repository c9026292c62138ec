package com.telbeza.myprofile;

import android.view.View;

/**
 * Retries the login with true.
 */
class LoginRetryClickListener implements View.OnClickListener
{	final LoginActivity activity;
	
	LoginRetryClickListener(LoginActivity parent) { this.activity = parent; }
	
	@Override public void onClick(View v) 
	{	activity.retryLogin(true); }
}
