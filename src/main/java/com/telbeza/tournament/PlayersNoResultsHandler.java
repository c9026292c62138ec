/*
 * A Handler that, on any message, shows the noresults view and hides the players list; the message
 * contents are not read.
 */
package com.telbeza.tournament;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.telbeza.tennisTE.R;

class PlayersNoResultsHandler extends Handler {
    final TournamentPlayersActivity activity;

    PlayersNoResultsHandler(TournamentPlayersActivity a) {
        activity = a;
    }

    @Override
    public void handleMessage(Message message) {
        // The noresults view is looked up on TournamentPlayersActivity.instance, not on the
        // activity field.
        TournamentPlayersActivity.instance.findViewById(R.id.noresults).setVisibility(View.VISIBLE);
        activity.listView.setVisibility(View.GONE);
    }
}
