/*
 * Loads a player's head-to-head records in the background and shows them in
 * PlayerHead2HeadActivity's list. doInBackground sends the player code and the LCID string in a
 * PLAYERHEAD2HEAD sync request. Each child group of the reply becomes a section titled by its
 * Name, followed by the PlayerRankingEntry records under it. onPostExecute binds the list with the
 * HEAD2HEAD display flags or shows the empty state, and both paths hide the progress that
 * onPreExecute showed.
 */
package com.telbeza.player;

import android.os.AsyncTask;
import android.view.View;

import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;
import com.telbeza.sportapp.AdapterStyle;
import com.telbeza.sportapp.SectionItem;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import app.util.RequestFactory;

class PlayerHead2HeadLoader extends AsyncTask
{
    final PlayerHead2HeadActivity activity;
    PlayerHead2HeadLoader(PlayerHead2HeadActivity activity,
                          Head2HeadItemClickListener head2HeadItemClickListener)
    {
        super();
        this.activity=activity;

    }

    @Override
    protected Object doInBackground(Object[] args)
    {
        // args[0] must be a non-null Player, because getPlayerCode is called on it without a
        // check.
        Player player =(Player) args[0];

        ArrayList<Object> arrayList = new ArrayList<Object>();
        SyncClient client = RequestFactory.createSyncClient("PLAYERHEAD2HEAD", 300);
        client.addStringItem("PlayerCode", player.getPlayerCode());
        // The LCID value comes from a string resource, so the request follows the app's resource
        // locale.
        client.addStringItem("LCID", PlayerHead2HeadActivity.instance.getString(R.string.LCID));
        if (client.synchronize() == 0) {
            Node root = client.getGroup();
            if (root != null) {

                //Iterate through the Head2Head groups
                NodeList tournaments = XmlBuilder.getChildNodes(root);
                for (int i = 0; i < tournaments.getLength(); i++)
                {
                    Node tournamentNode = tournaments.item(i);
                    // Each top-level child node produces one section header, even when it has no
                    // matching records under it.
                    SectionItem sectionitem = new SectionItem();
                    sectionitem.setTitle(XmlBuilder.getString(tournamentNode,"Name"));
                    arrayList.add(sectionitem);

                    Player opponent= null;
                    // The opponent is parsed from the same node only when PlayerCode is present;
                    // otherwise null is passed to setPlayer2 below.
                    String opponentPlayerCode= XmlBuilder.getString(tournamentNode, "PlayerCode");
                    if(opponentPlayerCode!=null)
                        opponent= Player.fromXml(tournamentNode);
                    //Get all the matches under this item...
                    NodeList records = XmlBuilder.getChildNodes(tournamentNode);
                    for (int j = 0; j < records.getLength(); j++)
                    {

                        Node recordNode = records.item(j);
                        // Only child elements named "group" (case-insensitive) whose ID attribute
                        // is "Team" become entries; any other children are skipped.
                        if (recordNode.getNodeName().equalsIgnoreCase("group")
                                && XmlBuilder.getAttribute2(recordNode,"ID").equalsIgnoreCase("Team"))
                        {
                            PlayerRankingEntry match = PlayerRankingEntry.fromXml(recordNode);
                            match.setPlayer1(player);
                            match.setPlayer2(opponent);
                            // Slots 1 and 2 hold the profile player and the section's opponent.
                            // Slots 3 and 4 are filled from the entry's own parsed first and
                            // second players.
                            match.setPlayer3(match.getFirstPlayer());
                            match.setPlayer4(match.getSecondPlayer());
                            arrayList.add(match);

                        }
                    }
                }
            }
        }
        else
        {
            // On failure the error is reported and the empty list is returned, so the no-results
            // view is shown.
            SyncClient.reportError(PlayerHead2HeadActivity.instance, R.string.errorLoadingData, activity, "PlayerHead2HeadActivity",
                    "Failed to load playerhead2head from sync");
        }
        client.release();
        return arrayList;
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        ArrayList<Object> arrayList = (ArrayList<Object>) obj;
        if(arrayList.size()>0)
        {
            VisualArrayAdapter adapter = new VisualArrayAdapter(PlayerHead2HeadActivity.instance, 0, arrayList);
            // The HEAD2HEAD flags select the head-to-head row layout for the entries in this list.
            adapter.setDisplayFlags(AdapterStyle.HEAD2HEAD);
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
        activity.showProgress();
    }
}
