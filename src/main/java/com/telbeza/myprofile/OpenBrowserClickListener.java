package com.telbeza.myprofile;

import android.view.View;

import com.telbeza.tennisTE.R;

/**
 * Asks the user to confirm before leaving the app for the browser.
 */
class OpenBrowserClickListener implements View.OnClickListener
{	final LoginActivity activity;
	
	OpenBrowserClickListener(LoginActivity parent) { this.activity = parent; }
	
	@Override
	public void onClick(View v)
	{	android.support.v7.app.y builder = new android.support.v7.app.y(activity.loginActivity);
		builder.a(true);
		builder.b("");
		builder.a(activity.loginActivity.getString(R.string.linkWillOpenInBrowserConfirm));
		builder.b(activity.loginActivity.getString(R.string.ok), new ConfirmOpenBrowserListener(this));
		builder.a(activity.loginActivity.getString(R.string.cancel), new CancelDialogListener(this));
		builder.c();
	}
}
