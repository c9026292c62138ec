/*
 * Loads a tournament player's details in the background and merges them into
 * TournamentPlayerActivity's player. onPreExecute shows progress and binds the header with what is
 * already known. doInBackground sends PLAYERGETPLAYER with the tournament code and the tournament
 * player id. onPostExecute merges the result, hides progress and shows the overview.
 */
package com.telbeza.tournament;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.telbeza.common.SyncClient;
import com.telbeza.player.Player;

import org.w3c.dom.Node;

class PlayerLoadTask extends AsyncTask<Void, Void, Player> {
    final TournamentPlayerActivity activity;

    PlayerLoadTask(TournamentPlayerActivity a, PlayerClickListener l) {
        super();
        activity = a;
    }

    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgress();
        activity.bindPlayerHeader();
    }

    protected Player doInBackground(Void... ids) {
        String tnmCode = activity.tournament.getCode();
        int playerId = activity.player.getTournamentPlayerId();
        // Starts as an empty Player, so an empty code, a failed sync or a missing group still
        // hands merge a non-null object.
        Player returnPlayer = new Player();
        if(!TextUtils.isEmpty(tnmCode)) {
            SyncClient sync = new SyncClient("PLAYERGETPLAYER");
            sync.addLicense();
            sync.addStringItem("TournamentCode", tnmCode);
            sync.addIntegerItem("TournamentPlayerID", playerId);
            if(sync.synchronize() == 0) {
                Node playerNode = sync.getGroup();
                if(playerNode != null) {
                    returnPlayer = Player.fromXml(playerNode);
                }
            } else {
                Log.e("PlayerClass", "Failed to load player from sync");
            }
            // The client is released after both sync outcomes.
            sync.release();
        } else {
            Log.e("PlayerClass", "Could not get player from sync :: tournamentCode is empty");
        }
        return returnPlayer;
    }

    protected void onPostExecute(Player result) {
        activity.player.merge(result);
        activity.hideProgress();
        activity.showPlayerOverview();
    }

}
