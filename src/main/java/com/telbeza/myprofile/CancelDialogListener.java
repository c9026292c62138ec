/*
 * Dialog button handler that only dismisses its dialog; the constructor argument is not stored.
 */
package com.telbeza.myprofile;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener
{	
	CancelDialogListener(OpenBrowserClickListener activity) {  }
	
	@Override public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); }
}
