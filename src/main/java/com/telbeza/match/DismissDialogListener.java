/*
 * Dialog button handler that closes the dialog whose button was pressed, whichever button it was,
 * and does nothing else.
 */
package com.telbeza.match;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    DismissDialogListener(SaveMatchTask task) {
        super();
    }

    @Override  // android.content.DialogInterface$OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
