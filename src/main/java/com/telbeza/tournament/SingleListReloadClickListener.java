/*
 * Forwards a click on the reload view to the list activity's reload method, passing the clicked
 * view along unchanged.
 */
package com.telbeza.tournament;

import android.view.View;

/* package */ class SingleListReloadClickListener implements View.OnClickListener {

    final TournamentSingleListActivity activity;

    /* package */ SingleListReloadClickListener(final TournamentSingleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.reload(v);
    }
}
