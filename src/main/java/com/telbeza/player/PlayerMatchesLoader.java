/*
 * Loads every match of a player in the background and shows them in the profile's match list.
 * doInBackground sends a PLAYERALLMATCHES request and flattens the reply into one list: each
 * tournament's name becomes a SectionItem, followed by its TeamMatch rows. onPreExecute and
 * onPostExecute run on the UI thread; they toggle progress and show either the list or the
 * no-results view.
 */
package com.telbeza.player;

import android.os.AsyncTask;
import android.view.View;

import app.util.RequestFactory;
import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;
import com.telbeza.match.TeamMatch;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.SectionItem;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tournament.TournamentSummary;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class PlayerMatchesLoader extends AsyncTask<Player, java.lang.Void, ArrayList<Object>> {
    final PlayerProfileMatchesActivity activity;

    PlayerMatchesLoader(PlayerProfileMatchesActivity activity, MatchClickListener listener) {
        this.activity = activity;
    }

    @Override
    protected ArrayList<Object> doInBackground(Player[] params) {
        Player player = params[0];

        ArrayList<Object> objectList = new ArrayList<Object>();

        // The request carries the player code, the LCID string from resources and a SportID taken
        // from the settings sort order.
        SyncClient sync = RequestFactory.createRequest("PLAYERALLMATCHES", 300);
        sync.addStringItem("PlayerCode", player.getPlayerCode());
        sync.addStringItem("LCID", PlayerProfileMatchesActivity.instance.getString(R.string.LCID));
        sync.addIntegerItem("SportID", Integer.valueOf(ApplicationController.getSettings().getSortOrder()));

        // A zero result means success. Any other result is reported through SyncClient.reportError
        // and leaves the list empty, which onPostExecute shows as no results.
        if (sync.synchronize() == 0) {
            Node root2 = sync.getGroup();
            if (root2 != null) {
                // Each child of the reply group is one tournament; its code and name go into a new
                // TournamentSummary shared by all of its matches.
                NodeList tournNl = XmlBuilder.getChildNodes(root2);

                // Parse each TournamentSummary
                for (int n = 0; n < tournNl.getLength(); n++) {
                    Node tournNode = tournNl.item(n);

                    // Create the TournamentSummary
                    TournamentSummary tourn = new TournamentSummary();
                    tourn.setCode(XmlBuilder.getString(tournNode, "TournamentCode"));
                    tourn.setName(XmlBuilder.getString(tournNode, "TournamentName"));

                    // Add a SectionHeading for this TournamentSummary
                    objectList.add(new SectionItem(tourn.getName()));

                    NodeList childNl = XmlBuilder.getChildNodes(tournNode);
                    for (int m = 0; m < childNl.getLength(); m++) {
                        Node matchNode = childNl.item(m);
                        // Only a child named group, in any letter case, whose ID attribute is
                        // Matches holds matches; the attribute is read only after the name test
                        // passes.
                        if (matchNode.getNodeName().equalsIgnoreCase("group") && XmlBuilder.getAttribute2(matchNode, "ID").equalsIgnoreCase("Matches")) {
                            NodeList ml = XmlBuilder.getChildNodes(matchNode);
                            for (int i = 0; i < ml.getLength(); i++) {
                                Node m2 = ml.item(i);
                                TeamMatch match = TeamMatch.fromXml(m2, false);
                                match.setTournamentCode(tourn.getCode());
                                // Every match gets the tournament's code and the same summary
                                // object. Its finished flag comes from
                                // TournamentSummary.isVisibleFor with a null second argument.
                                match.setFinished(TournamentSummary.isVisibleFor(tourn, null));
                                match.setTournament(tourn);
                                objectList.add(match);
                            }
                        }
                    }
                }
            }
        }
        else
            SyncClient.reportError(PlayerProfileMatchesActivity.instance, R.string.errorLoadingData, activity, "PlayerProfileMatchesActivity", "Failed to load PLAYERALLMATCHES from sync");

        // Released on both the success and the failure paths before returning.
        sync.release();

        return objectList;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        activity.showProgress();
    }

    @Override
    protected void onPostExecute(ArrayList<Object> objectList) {
        // The adapter receives the mixed list; MatchClickListener acts only on its TeamMatch rows.
        if ( objectList.size() > 0 ) {
            // Initialise the adapter
            activity.listView.setAdapter(new VisualArrayAdapter(PlayerProfileMatchesActivity.instance, 0, objectList));
            activity.hideNoResults();
            activity.listView.setVisibility(View.VISIBLE);
        } else {
            activity.showNoResults();
            activity.listView.setVisibility(View.GONE);
        }
        activity.hideProgress();
    }
}
