/*
 * Loads, in the background, the matches played between up to four players and shows them in the
 * head-to-head details activity's list. onPreExecute shows progress. doInBackground sends the
 * player codes in a MATCHHEAD2HEAD sync request and turns each child node of the reply into a
 * finished TeamMatch, adding a section header whenever the tournament code changes. onPostExecute
 * binds the result to a VisualArrayAdapter or shows the empty state, and then hides progress. All
 * three stages work on the same activity reference.
 */
package com.telbeza.player;

import android.os.AsyncTask;
import android.view.View;

import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;
import com.telbeza.match.TeamMatch;
import com.telbeza.sportapp.SectionItem;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentSummary;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import app.util.RequestFactory;

class MatchHead2HeadLoader extends AsyncTask
{
    final PlayerHead2HeadDetailsActivity activity;
    MatchHead2HeadLoader(PlayerHead2HeadDetailsActivity activity,
                          PlayerHead2HeadItemClickListener head2HeadItemClickListener)
    {
        super();
        this.activity=activity;

    }

    @Override
    protected Object doInBackground(Object[] args)
    {

        // args needs at least four elements, and each must be a Player or null; an element of
        // another type throws ClassCastException here. A null element leaves its PlayerCodeN item
        // out of the request.
        Player player11 =(Player) args[0];
        Player player12 =(Player) args[1];
        Player player21 =(Player) args[2];
        Player player22 =(Player) args[3];

        ArrayList<Object> arrayList = new ArrayList<Object>();
        SyncClient client = RequestFactory.createSyncClient("MATCHHEAD2HEAD");
        if(player11!=null)
        client.addStringItem("PlayerCode1", player11.getPlayerCode());
        if(player12!=null)
            client.addStringItem("PlayerCode2", player12.getPlayerCode());
        if(player21!=null)
            client.addStringItem("PlayerCode3", player21.getPlayerCode());
        if(player22!=null)
            client.addStringItem("PlayerCode4", player22.getPlayerCode());

         // Declared outside the loop so that consecutive matches from the same tournament share
         // one TournamentSummary object.
         TournamentSummary tournament = null;

        if (client.synchronize() == 0) {
            Node root = client.getGroup();
            if (root != null) {

                //Iterate through the Match Head2Head
                String lastTournamentCode ="";
                NodeList tournaments = XmlBuilder.getChildNodes(root);
                for (int i = 0; i < tournaments.getLength(); i++)
                {
                    Node matchNode = tournaments.item(i);
                    String tournamentCode=XmlBuilder.getString(matchNode, "TournamentCode");
                    // The code is compared only with the previous node, ignoring case, so grouping
                    // collapses only consecutive runs: codes A, A, B, A give three section
                    // headers.
                    if(!tournamentCode.equalsIgnoreCase(lastTournamentCode))
                    {
                        //Load Tournament Info from XML
                        tournament = new TournamentSummary();
                        tournament.setCode(XmlBuilder.getString(matchNode, "TournamentCode"));
                        tournament.setName(XmlBuilder.getString(matchNode, "TournamentName"));

                        arrayList.add(new SectionItem(tournament.getName()));
                    }
                    lastTournamentCode = tournamentCode;

                    TeamMatch match = TeamMatch.fromXml(matchNode, false);
                    // Every match from this reply is flagged finished, whatever fromXml read from
                    // the node.
                    match.setFinished(true);
                    match.setTournament(tournament);
                    arrayList.add(match);

                }
            }
        }
        else
        {
            // On a non-zero synchronize result the error is reported and the empty list is
            // returned, so onPostExecute takes the no-results branch.
            SyncClient.reportError(PlayerHead2HeadDetailsActivity.instance, R.string.errorLoadingData, activity, "PlayerHead2HeadDetailsActivity",
                    "Failed to load MatchHead2Head from sync");
        }
        // Runs on both the success and the failure path, but it is skipped if an exception is
        // thrown earlier.
        client.release();
        return arrayList;
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        // The cast holds because doInBackground always returns an ArrayList. An empty list shows
        // the no-results view and hides the list.
        ArrayList<Object> arrayList = (ArrayList<Object>) obj;
        if(arrayList.size()>0)
        {
            VisualArrayAdapter adapter = new VisualArrayAdapter(PlayerHead2HeadDetailsActivity.instance, 0, arrayList);
            activity.listView.setAdapter(adapter);
            activity.listView.setVisibility(View.VISIBLE);
            activity.hideNoResults();

        }
        else
        {
            activity.showNoResults();
            activity.listView.setVisibility(View.GONE);

        }
        activity.hideProgress();
    }
    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground starts, so progress is visible for the whole
        // request.
        activity.showProgress();
    }
}
