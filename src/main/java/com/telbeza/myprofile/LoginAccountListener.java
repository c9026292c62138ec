/*
 * Dialog button handler that has the login activity open the link returned by the settings'
 * getLastLoginLinkUnused.
 */
package com.telbeza.myprofile;

import android.content.DialogInterface;

import com.telbeza.sportapp.ApplicationController;

class LoginAccountListener implements DialogInterface.OnClickListener 
{	final LoginActivity activity;
		                        
	LoginAccountListener(LoginActivity parent) { this.activity = parent; }
	
	@Override public void onClick(DialogInterface dialog, int which) 
	{	activity.openLink(ApplicationController.getSettings().getLastLoginLinkUnused());		
	}
}
