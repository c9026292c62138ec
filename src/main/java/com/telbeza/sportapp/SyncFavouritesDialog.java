/*
 * Dialog asking the user whether to sync stored favourite tournaments, with OK, never and not-now
 * buttons whose listeners all reach LaunchActivity through the activity field.
 */
package com.telbeza.sportapp;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.telbeza.tennisTE.R;

public class SyncFavouritesDialog  extends DialogFragment {
    LaunchActivity activity;

    /**
     * Fragments need a public no-argument constructor for recreation; the activity field is then
     * recovered in onCreateDialog.
     */
    public SyncFavouritesDialog() {
    }

    public SyncFavouritesDialog(LaunchActivity activityOwner) {
        this.activity = activityOwner;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (activity == null && getActivity() instanceof LaunchActivity) {
            activity = (LaunchActivity) getActivity();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.syncfavourites);
        builder.setPositiveButton(R.string.ok, new SyncOkListener(this));
        builder.setNeutralButton(R.string.never, new SyncNeverListener(this));
        // The negative not-now button continues start-up without syncing or clearing anything.
        builder.setNegativeButton(R.string.notnow, new SyncNowListener(this));
        return builder.create();
    }

}
