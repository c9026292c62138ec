/*
 * OK button handler for the favourites dialog that starts the sync through SyncRunnable, passing
 * itself so the runnable can reach the dialog and its activity.
 */
package com.telbeza.sportapp;

import android.content.DialogInterface;

class SyncOkListener implements DialogInterface.OnClickListener {
    final SyncFavouritesDialog dialog;

    SyncOkListener(SyncFavouritesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Runs the favourites sync on a background thread
        new Thread(new SyncRunnable(this)).start();
    }
}
