/*
 * Click handler that asks the login activity to show its registration dialog.
 */
package com.telbeza.myprofile;

import android.view.View;

class ActivityLaunchClickListener implements View.OnClickListener
{	final LoginActivity activity;
	
	ActivityLaunchClickListener(LoginActivity parent) { this.activity = parent; }
	
	@Override public void onClick(View v) 
	{	activity.showRegisterDialog();
	}
}
