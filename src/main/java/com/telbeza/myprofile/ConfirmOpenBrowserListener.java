/*
 * Dialog button handler that, on click, has the login activity reached through the parent listener
 * open the lost-login link from the application settings.
 */
package com.telbeza.myprofile;

import android.content.DialogInterface;

import com.telbeza.sportapp.ApplicationController;

class ConfirmOpenBrowserListener implements DialogInterface.OnClickListener
{	final OpenBrowserClickListener parent;
	
	ConfirmOpenBrowserListener(OpenBrowserClickListener parent) { this.parent = parent; }
					
	@Override public void onClick(DialogInterface dialog, int which)
	{	parent.activity.openLink(ApplicationController.getSettings().getLostLoginLink());
	}
}
