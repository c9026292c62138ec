/*
 * Loads the tournaments a player has entered, by member id, and fills the tournaments screen's
 * list grouped under year headers. The background step builds a flat list of SectionItem years and
 * TournamentSummary rows. The UI steps show progress, then either swap the list contents or show
 * no results.
 */
package com.telbeza.player;

import android.os.AsyncTask;
import android.view.View;

import app.util.RequestFactory;
import com.telbeza.common.AppUtils;
import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;
import com.telbeza.sportapp.SectionItem;
import com.telbeza.tournament.TournamentSummary;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class PlayerTournamentsLoader extends AsyncTask<Player, Void, ArrayList<Object>> {
    final PlayerProfileTournamentsActivity activity;

    PlayerTournamentsLoader(PlayerProfileTournamentsActivity activity, TournamentClickListener listener) {
        this.activity = activity;
    }

    @Override
    protected ArrayList<Object> doInBackground(Player[] params) {
        ArrayList<Object> objectList = new ArrayList<Object>();

        SyncClient sync = RequestFactory.createRequest("ENTRYTOURNAMENTSBYMEMBERID", 300);
        // The member id comes from activity.player, not from the player passed to execute.
        sync.addStringItem("P1MemberID", activity.player.getMemberId());

        if ( sync.synchronize() == 0 ) {
            Node root = sync.getRoot();
            Node playerTournamentNt = XmlBuilder.findGroup(root, "Tournaments");

            if ( playerTournamentNt != null ) {
                NodeList tournamentNl = XmlBuilder.getChildNodes(playerTournamentNt);
                // Year of the last header added, starting at 0.
                int year1 = 0;
                for ( int n1 = 0; n1<tournamentNl.getLength(); n1++ ) {
                    Node childNt = tournamentNl.item(n1);

                    int year = AppUtils.getYear(XmlBuilder.getDate(childNt, "StartDate"));

                    // A header is added whenever the year differs from the previous row's, so the
                    // grouping depends on reply order. 2019, 2019, 2018 gives headers 2019 and
                    // 2018, while 2019, 2018, 2019 gives three headers.
                    if ( year != year1 ) {
                        year1 = year;
                        objectList.add(new SectionItem("" + year1));
                    }

                    // Create the Tournament object
                    TournamentSummary tourn = TournamentSummary.fromXml(childNt);

                    // add to the arraylist
                    objectList.add(tourn);
                }
            }
        }
        else {
            SyncClient.reportError(PlayerProfileTournamentsActivity.instance, R.string.errorLoadingData, activity, "PlayerProfileTournament", "Failed to load ENTRYTOURNAMENTSBYMEMBERID from sync");
        }
        // Released whether or not the request succeeded.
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
        // A non-empty result replaces the shared tournaments list in place and notifies its
        // adapter. An empty result leaves the old contents but hides the list.
        if ( objectList.size() > 0 ) {
            activity.tournaments.clear();
            activity.tournaments.addAll(objectList);
            activity.adapter.notifyDataSetChanged();
            activity.hideNoResults();
            activity.listView.setVisibility(View.VISIBLE);
        } else {
            activity.showNoResults();
            activity.listView.setVisibility(View.GONE);
        }

        activity.hideProgress();
    }
}
