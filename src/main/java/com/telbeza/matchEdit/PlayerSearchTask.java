/*
 * Searches a tournament's players in the background and shows the hits in the fragment's player
 * list. The caller passes two strings, a club id and the search text. The club id is used only
 * when club selection is enabled; otherwise the fragment's club team sort order decides. The
 * background step sends a TOURNAMENTFINDPLAYERS request capped at 15 hits and returns a raw list
 * of Player objects, possibly followed by one text row. onPostExecute wraps that list in a
 * VisualArrayAdapter, while onPreExecute hides the list and empty view behind a progress bar until
 * then.
 */
package com.telbeza.matchEdit;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.telbeza.common.AppUtils;
import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;
import com.telbeza.player.Player;
import com.telbeza.sportapp.AdapterStyle;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A raw ArrayList because the result can mix Player items with a String.
 */
class PlayerSearchTask extends AsyncTask<String, Void, ArrayList> {

    final SelectPlayerFragment fragment;

    PlayerSearchTask(SelectPlayerFragment p) {
        super();
        fragment = p;
    }

    @Override
    protected ArrayList doInBackground (String... args) {


        int clubid = 0;

        if (!fragment.tournament.getSettings().clubSelectionEnabled) {
            clubid = fragment.clubTeam.getSortOrder();
        }
        else {
            try {
                // A non-numeric value such as "abc" throws, is printed, and leaves clubid at 0,
                // which is then sent as the club id.
                clubid = Integer.valueOf(args[0]);
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }

        // Requires at least two arguments; with fewer this throws ArrayIndexOutOfBoundsException
        // on the background thread.
        String query = args[1];
        String tCode = fragment.tournament.getCode();

        ArrayList players = new ArrayList();
        if (!TextUtils.isEmpty(tCode)) {
            SyncClient trans = new SyncClient("TOURNAMENTFINDPLAYERS");
            trans.addLicense();
            trans.addStringItem("TournamentCode", tCode);
            trans.addIntegerItem("ClubID", clubid);
            trans.addStringItem("Query", query);
            trans.addIntegerItem("TopX", 15);

            if (trans.synchronize() == 0) {
                Node doc = trans.getRoot();
                Node player_list = XmlBuilder.findGroup(doc, "Players");
                if (player_list != null) {
                    NodeList tmp = XmlBuilder.getChildNodes(player_list);
                    for (int i = 0; i < tmp.getLength(); ++i) {
                        // Every child of the Players group is parsed and added in the order the
                        // server sent it.
                        Player p = Player.fromXml(tmp.item(i));
                        players.add(p);
                    }
                }

                Node res_node = XmlBuilder.findGroup(doc, "Result");
                if (res_node != null) {
                    boolean has_more = XmlBuilder.getBoolean(res_node, "HasMoreResults");
                    if (has_more) {
                        // a text entry after the players asks the user to narrow the search
                        players.add(ApplicationController.getAppContext().getString(R.string.refineSearchQuery));
                    }
                }
            }

            // Released whether or not synchronize succeeded.
            trans.release();
        } else {
            Log.e("TournamentClass", "findOrganizationPlayer :: could not find players for tc= " + tCode);
        }

        return players;
    }

    @Override
    protected void onPostExecute(ArrayList players) {

        fragment.playerProgress.setVisibility(View.GONE);
        fragment.playerList.setVisibility(View.VISIBLE);
        fragment.emptyView.setVisibility(View.VISIBLE);
        // The no-results text is set before the adapter, so an empty adapter leaves the list's
        // registered empty view showing it.
        fragment.emptyView.setText(fragment.activity.getString(R.string.nosearchresults));

        if (!AppUtils.isNullOrEmpty(players)) {
            VisualArrayAdapter adapter_n = new VisualArrayAdapter(fragment.activity, 0, players);
            adapter_n.setDisplayFlags(AdapterStyle.PLAYER_LIST);
            fragment.playerList.setAdapter(adapter_n);
        }
        else {
            // An empty adapter still replaces the old one, which clears the hits of an earlier
            // search.
            VisualArrayAdapter adapter_n = new VisualArrayAdapter(fragment.activity, 0, new ArrayList<Player>());
            adapter_n.setDisplayFlags(AdapterStyle.PLAYER_LIST);
            fragment.playerList.setAdapter(adapter_n);
        }

    }

    protected void onPreExecute () {

        fragment.playerProgress.setVisibility(View.VISIBLE);
        fragment.playerList.setVisibility(View.GONE);
        fragment.emptyView.setVisibility(View.GONE);
    }
}
