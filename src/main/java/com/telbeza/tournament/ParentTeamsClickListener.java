/*
 * Opens the tournament teams screen from the parent tournament activity, passing the tournament as
 * the "tournament" extra and using activity.activity as the intent's context.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

/* package */ class ParentTeamsClickListener implements View.OnClickListener {

    final TournamentParentActivity activity;

    /* package */ ParentTeamsClickListener(final TournamentParentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        Intent intent = new Intent(activity.activity, TournamentTeamsActivity.class);
        intent.putExtra("tournament", activity.tournament);
        activity.startActivity(intent);
    }
}
