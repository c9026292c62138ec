/*
 * Fetches per-player statistics for one tournament draw in the background and shows them in the
 * statistics list of TournamentDrawPlayerStatsActivity. onPreExecute shows progress.
 * doInBackground sends a TOURNAMENTDRAWPLAYERSTATS request keyed by tournament code and draw id,
 * and parses each child of the response group into a Player. onPostExecute binds the players
 * through a VisualArrayAdapter and switches between the list and the no-results view.
 */
package com.telbeza.tournament;

import android.os.AsyncTask;
import android.view.View;

import com.telbeza.common.SyncClient;
import com.telbeza.player.Player;
import com.telbeza.sportapp.AdapterStyle;
import com.telbeza.sportapp.VisualArrayAdapter;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import app.util.RequestFactory;

class DrawPlayerStatsTask extends AsyncTask<Void, Void, ArrayList<Player>> {
    final TournamentDrawPlayerStatsActivity activity;

    DrawPlayerStatsTask(TournamentDrawPlayerStatsActivity a, DrawPlayerStatsItemClickListener l) {
        super();
        activity = a;
    }

    protected void onPreExecute() {
        activity.showProgress();
    }

    protected ArrayList<Player> doInBackground(Void... ids) {
        ArrayList<Player> players = new ArrayList<Player>();
        SyncClient sync = RequestFactory.createRequest("TOURNAMENTDRAWPLAYERSTATS", 300);
        sync.addStringItem("TournamentCode", activity.tournament.getCode());
        sync.addIntegerItem("DrawID", activity.draw.getDrawId());
        // A nonzero synchronize result or a missing group leaves the list empty, and onPostExecute
        // then shows it as no results.
        if(sync.synchronize() == 0) {
            Node groupNode = sync.getGroup();
            if(groupNode != null) {
                NodeList statList = groupNode.getChildNodes();
                for(int i=0; i<statList.getLength(); i++) {
                    Player p = Player.fromXml(statList.item(i));
                    players.add(p);
                }
            }
        }
        return players;
    }

    protected void onPostExecute(ArrayList<Player> result) {
        VisualArrayAdapter adapter = new VisualArrayAdapter(activity.activity5, 0, result);
        adapter.setDisplayFlags(AdapterStyle.DEFAULT);
        // The club team is passed to the adapter only when the activity has one.
        if(activity.clubTeam != null) adapter.setCurrentTeam(activity.clubTeam);
        activity.statsList.setAdapter(adapter);
        if(result.size() > 0){
            activity.statsList.setVisibility(View.VISIBLE);
            activity.hideNoResults();
        } else {
            activity.statsList.setVisibility(View.GONE);
            activity.showNoResults();
        }
        // Progress is hidden after both branches, which pairs with the showProgress call in
        // onPreExecute.
        activity.hideProgress();
    }
}
