/*
 * Downloads the tournament's seeding list in the background and keeps only the entries for the
 * activity's current event. Each "team" group becomes a PlayerRankingEntry holding its seed label
 * and the players parsed from its "player" groups. onPostExecute shows these in seedingsListView
 * through a VisualArrayAdapter, or shows the no-results state if none were found. activity.event
 * must be set before execute, since its event ID is read in the background.
 */
package com.telbeza.tournament;

import android.os.AsyncTask;
import android.view.View;

import app.util.RequestFactory;

import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;
import com.telbeza.player.Player;
import com.telbeza.player.PlayerRankingEntry;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class SeedingLoader extends AsyncTask<Void, Void, Object>
{

  final TournamentSeedingActivity activity;
  /**
   * The listener argument is not stored.
   */
  SeedingLoader(TournamentSeedingActivity act,SeedingItemClickListener listener)
  {
    activity = act;
  }
  @Override
  protected Object doInBackground(Void... params)
  {
    ArrayList results = new ArrayList();
    SyncClient syncClient = RequestFactory.createRequest("DOWNLOADTOURNAMENTSEEDINGENTRYLIST");
    syncClient.addStringItem("TournamentCode", activity.tournament.getCode());
    // QualificationSeeds is sent as 1 only when seedingsLoaded is true; otherwise the item is
    // omitted.
    if (activity.seedingsLoaded)
      syncClient.addIntegerItem("QualificationSeeds", 1);
    int result = syncClient.synchronize();
    if (result == 0)
    {
      Node intervalsNode = syncClient.getGroup();
      if (intervalsNode != null)
      {
        NodeList list = XmlBuilder.getChildNodes(intervalsNode);
        for (int i = 0; i < list.getLength(); i ++)
        {
          Node groupNode = list.item(i);
          // Child nodes without children are skipped before any EventID is read.
          if (groupNode.hasChildNodes())
          {
            int eventID = XmlBuilder.getInt2(groupNode, "EventID");
            // Groups for other events are skipped, so the result holds only the current event's
            // seedings.
            if (eventID != activity.event.getEventId())
              continue;
            NodeList nl = XmlBuilder.getChildNodes(groupNode);
            for (int j = 0; j< nl.getLength(); j ++)
            {
              Node n = nl.item(j);
              // get the group node for the team of player
              if (n.getNodeName().equalsIgnoreCase("group") && XmlBuilder.getAttribute2(n, "ID").equalsIgnoreCase("team"))
              {
                // create seeding entry
                PlayerRankingEntry item = new PlayerRankingEntry();
                // teamId
                item.setUnusedRank(XmlBuilder.getInt2(n, "TournamentTeamID"));
                // The seed is kept as text, so an empty or non-numeric seed is stored as it is.
                item.setRankingLabel(XmlBuilder.getString(n, "Seed"));
                NodeList pl = XmlBuilder.getChildNodes(n);
                for (int k = 0; k < pl.getLength(); k ++)
                {
                  // n is reused for player nodes here; the outer loop fetches a fresh node from nl
                  // each pass, so the reuse does not disturb iteration.
                  n = pl.item(k);
                  // create player
                  if (n.getNodeName().equalsIgnoreCase("group") && XmlBuilder.getAttribute2(n, "ID").equalsIgnoreCase("player"))
                  {
                    Player p = Player.fromXml(n);
                    // Flag visibility is decided per tournament by TournamentSummary.isVisibleFor,
                    // called with a null second argument.
                    p.setShowFlags(TournamentSummary.isVisibleFor(activity.tournament, null));
                    item.getPlayers().add(p);
                  }
                }
                results.add(item);
              }
            }
          }
        }
      }
    }
    else
    {
      // On failure an error is reported through the static activity instance, and the empty list
      // is returned.
      SyncClient.reportError(TournamentSeedingActivity.instance, R.string.errorLoadingData, activity,
          "TournamentSeedingActivity", "Failed to load data from sync");
    }
    // Runs on both the success and failure paths.
    syncClient.release();
    return results;
  }

  @Override
  protected void onPostExecute(Object r)
  {
    ArrayList list = (ArrayList) r;
    // An empty list, whether from a failed request or no matching event, switches to the
    // no-results state.
    if (list.size() > 0)
    {
      activity.hideNoResults();
      activity.seedingsListView.setVisibility(View.VISIBLE);
      activity.seedingsListView.setAdapter(new VisualArrayAdapter(TournamentSeedingActivity.instance,0,list));
    }
    else
    {
      activity.showNoResults();
      activity.seedingsListView.setVisibility(View.GONE);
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
