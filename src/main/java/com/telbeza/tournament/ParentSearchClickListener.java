/*
 * Opens the tournament search screen from the parent tournament activity, passing the tournament
 * as the "tournament" extra and using activity.activity as the intent's context.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

/* package */ class ParentSearchClickListener implements View.OnClickListener {

    final TournamentParentActivity activity;

    /* package */ ParentSearchClickListener(final TournamentParentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        Intent intent = new Intent(activity.activity, TournamentSearchActivity.class);
        intent.putExtra("tournament", activity.tournament);
        activity.startActivity(intent);
    }
}
