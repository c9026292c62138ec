package com.telbeza.myprofile;

import android.content.DialogInterface;

/**
 * Leaves registration without saving and returns to the login screen.
 */
class RegisterExitListener implements DialogInterface.OnClickListener 
{	final RegisterActivity activity;
	 
	RegisterExitListener(RegisterActivity parent) { this.activity=parent; }
	
	@Override public void onClick(DialogInterface dialog, int which) 
	{	activity.app.openLogin(activity.thisActivity);
		activity.finish();
	}
}
