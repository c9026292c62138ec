/*
 * Dialog button handler that only dismisses its dialog; the login activity argument is not stored.
 */
package com.telbeza.myprofile;

import android.content.DialogInterface;

class LoginDialogDismissListener implements DialogInterface.OnClickListener
{		
	LoginDialogDismissListener(LoginActivity parent) {  }
	
	@Override public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); }
}
