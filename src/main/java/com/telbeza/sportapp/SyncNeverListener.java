/*
 * Never button handler: clears the preferences store opened with 101 from the launch activity,
 * then starts SplashLoadTask so start-up continues without syncing.
 */
package com.telbeza.sportapp;

import android.content.DialogInterface;

class SyncNeverListener implements DialogInterface.OnClickListener {
    final SyncFavouritesDialog dialog;

    SyncNeverListener(SyncFavouritesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        SharedPreferencesAdapter favourites = new SharedPreferencesAdapter(dialog.activity.self, 101);
        favourites.clearAll();
        new SplashLoadTask(dialog.activity,null).execute();
    }
}
