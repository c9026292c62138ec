package com.telbeza.myprofile;

import android.content.DialogInterface;

/**
 * Saves the form before closing, so entered data survives leaving registration.
 */
class RegisterExitListener implements DialogInterface.OnClickListener 
{	final RegisterActivity activity;
	 
	RegisterExitListener(RegisterActivity parent) { this.activity=parent; }
	
	@Override public void onClick(DialogInterface dialog, int which) 
	{	activity.app.saveRegistration(activity.form);
		activity.finish();
	}
}
