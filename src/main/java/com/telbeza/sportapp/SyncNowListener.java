/*
 * Not-now button handler that only continues start-up by running SplashLoadTask, leaving the
 * stored favourites as they are.
 */
package com.telbeza.sportapp;

import android.content.DialogInterface;

class SyncNowListener implements DialogInterface.OnClickListener {
    final SyncFavouritesDialog dialog;

    SyncNowListener(SyncFavouritesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        new SplashLoadTask(dialog.activity,null).execute();
    }
}
