/*
 * Dialog button handler that dismisses its dialog and keeps no reference to the activity passed
 * in.
 */
package com.telbeza.myprofile;

import android.content.DialogInterface;

class LoginDismissListener implements DialogInterface.OnClickListener
{	
	LoginDismissListener(LoginActivity parent) {  }
	
	@Override public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); }
}
