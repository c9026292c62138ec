/*
 * Sign-up screen built on VisualInAppWebviewActivity that reacts to StringPair commands passed to
 * accept. A non-empty key is shown as a toast. The value "closeWebview" asks for confirmation
 * before leaving through RegisterExitListener, and "vmCreateAccount_Save" opens login and closes
 * this screen.
 */
package com.telbeza.myprofile;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.telbeza.common.StringPair;
import com.telbeza.sportapp.VisualInAppWebviewActivity;
import com.telbeza.tennisTE.R;

public class RegisterActivity extends VisualInAppWebviewActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBarTitle(getString(R.string.signup));
	}

	@Override
	public boolean accept(StringPair command) {
		// Key and value are checked independently, so one command can both show a toast and
		// trigger an action.
		if(command != null && !TextUtils.isEmpty(command.key))
			showToast(command.key);
		if(command != null && !TextUtils.isEmpty(command.value)){
			// Values are matched ignoring case, so "CLOSEWEBVIEW" also opens the dialog.
			if(command.value.equalsIgnoreCase("closeWebview")){
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
				alertDialogBuilder.setTitle(getString(R.string.cancel));
				alertDialogBuilder.setMessage(getString(R.string.confirmCancelNotSaved));
				alertDialogBuilder.setPositiveButton(getString(R.string.yes), new RegisterExitListener(this));
				alertDialogBuilder.setNegativeButton(getString(R.string.no), null);
				alertDialogBuilder.show();

				// true is returned only for the close request, while the dialog waits for the
				// user's answer.
				return true;
			} else if(command.value.equalsIgnoreCase("vmCreateAccount_Save")){
				// Once the account is saved, the user is sent to login and this screen finishes;
				// false is returned, as for an unhandled command.
				app.openLogin(thisActivity);
				finish();
				return false;
			}
		}
		return false;
	}
	
}
