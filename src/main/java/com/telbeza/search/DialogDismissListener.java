/*
 * Dialog button handler whose click just dismisses the dialog it belongs to.
 */
package com.telbeza.search;

import android.content.DialogInterface;

class DialogDismissListener  implements DialogInterface.OnClickListener {
	DialogDismissListener(StrictDateHelpListener listener) {
		
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Close dialog
		dialog.dismiss();		
	}

}
