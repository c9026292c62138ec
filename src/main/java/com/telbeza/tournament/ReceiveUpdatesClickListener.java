/*
 * Toggles update subscription for the draw when a logged-in user taps the updates button. If the
 * user is not logged in, or no draw is loaded, a toast is shown instead.
 */
package com.telbeza.tournament;

import android.view.View;

import com.telbeza.sportapp.ActiveIconButton;
import com.telbeza.tennisTE.R;

class ReceiveUpdatesClickListener implements View.OnClickListener {
    final TournamentDrawOverviewActivity activity;

    ReceiveUpdatesClickListener(TournamentDrawOverviewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if(activity.app.isLoggedIn()) {
            if(activity.draw != null) {
                ActiveIconButton updatesButton = (ActiveIconButton)view;
                // The value from initPaints is kept as the checked state before the button is
                // flipped. DrawToggleRunnable then subscribes to its opposite on a worker thread.
                boolean isChecked = updatesButton.initPaints();

                updatesButton.setActive(!updatesButton.initPaints());

                new Thread(new DrawToggleRunnable(this, isChecked)).start();
            } else {
                activity.showToast("Receiving updates is not yet implemented");
            }
        } else {
            activity.showToast(TournamentDrawOverviewActivity.instance.getString(R.string.loginToReceiveUpdates));
        }
    }
}
