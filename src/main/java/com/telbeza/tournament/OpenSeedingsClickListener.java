/*
 * Opens TournamentSeedingsChoiceActivity for the current tournament, which is passed as the single
 * "tournament" extra through the parent activity.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class OpenSeedingsClickListener implements View.OnClickListener {
    final TournamentParentActivity activity;

    OpenSeedingsClickListener(TournamentParentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity.activity, TournamentSeedingsChoiceActivity.class);
        intent.putExtra("tournament", activity.tournament);
        activity.startActivity(intent);
    }
}
