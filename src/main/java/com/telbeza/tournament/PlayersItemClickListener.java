/*
 * Opens the tournament player screen when a row whose item is exactly a Player is tapped in the
 * players list; other items are ignored.
 */
package com.telbeza.tournament;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.telbeza.player.Player;

class PlayersItemClickListener implements AdapterView.OnItemClickListener {
    final TournamentPlayersActivity activity;

    PlayersItemClickListener(TournamentPlayersActivity a) {
        activity = a;
    }


    public void onItemClick(AdapterView<?> a, View iView, int position, long theID) {
        //A click has been done
        Adapter playerAdapter = a.getAdapter();
        Object item = playerAdapter.getItem(position);
        // The check uses class equality rather than instanceof, so a Player subclass would not
        // match.
        if(item.getClass() == Player.class) {
            activity.openTournamentPlayer(activity.tournament, (Player) item);
        }
    }
}
