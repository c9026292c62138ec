/*
 * Click handler that asks before leaving the app: it shows a cancelable dialog with an empty
 * title. Its OK button opens the lost-login link through ConfirmOpenBrowserListener, and its
 * Cancel button only dismisses the dialog.
 */
package com.telbeza.myprofile;

import android.view.View;

import com.telbeza.tennisTE.R;

class OpenBrowserClickListener implements View.OnClickListener
{	final LoginActivity activity;
	
	OpenBrowserClickListener(LoginActivity parent) { this.activity = parent; }
	
	@Override
	public void onClick(View v)
	{	android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity.loginActivity);
		builder.setCancelable(true);
		builder.setTitle("");
		builder.setMessage(activity.loginActivity.getString(R.string.linkWillOpenInBrowserConfirm));
		builder.setNeutralButton(activity.loginActivity.getString(R.string.ok), new ConfirmOpenBrowserListener(this));
		builder.setNegativeButton(activity.loginActivity.getString(R.string.cancel), new CancelDialogListener(this));
		builder.show();
	}
}
