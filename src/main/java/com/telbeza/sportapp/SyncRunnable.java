/*
 * Runs the favourites sync off the UI thread and clears the stored preferences only when the sync
 * succeeds. It then starts SplashLoadTask either way.
 */
package com.telbeza.sportapp;

class SyncRunnable implements Runnable  {
    final SyncOkListener owner;

    SyncRunnable(SyncOkListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.dialog.activity.app.getLoginUser().syncTournamentFavourites()) {
            SharedPreferencesAdapter favourites = new SharedPreferencesAdapter(owner.dialog.activity.self, 101);
            favourites.clearAll();
        }
        new SplashLoadTask(owner.dialog.activity,null).execute();
    }
}
