package com.telbeza.sportapp;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.k;
import android.support.v7.app.y;

import com.telbeza.tennisTE.R;

/**
 * Dialog that asks whether to sync favourites, with OK, never and not-now choices.
 */
public class SyncFavouritesDialog  extends k {
    final LaunchActivity activity;

    public SyncFavouritesDialog(LaunchActivity activityOwner) {
        this.activity = activityOwner;
    }

    @Override
    public Dialog n(Bundle savedInstanceState) {
        // Each button gets its own listener; all three end by starting the splash load.
        y builder = new y(a());
        builder.a(R.string.syncfavourites);
        builder.c(R.string.ok, new SyncOkListener(this));
        builder.b(R.string.never, new SyncNeverListener(this));
        builder.a(R.string.notnow, new SyncNowListener(this));
        return builder.a();
    }

}
