/*
 * Dialog button handler that, for any button, opens TournamentSubmatchPlayersActivity with the
 * activity's sub-match and tournament as extras, then closes the current match edit screen.
 */
package com.telbeza.match;

import android.content.DialogInterface;
import android.content.Intent;

import com.telbeza.tournament.TournamentSubmatchPlayersActivity;

class SubmatchDialogListener implements DialogInterface.OnClickListener {
    final MatchEditActivity activity;

    SubmatchDialogListener(MatchEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override  // android.content.DialogInterface$OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(MatchEditActivity.currentActivity, TournamentSubmatchPlayersActivity.class);
        intent.putExtra("subMatch", this.activity.subMatch);
        intent.putExtra("tournament", this.activity.tournament);
        MatchEditActivity.currentActivity.startActivity(intent);
        // finish runs right after startActivity, so pressing back from the players screen does not
        // return to this edit screen.
        MatchEditActivity.currentActivity.finish();
    }
}
