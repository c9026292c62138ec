/*
 * Loads per-event statistics for the activity's tournament draw in the background, then fills the
 * activity's event spinner with the results. onPreExecute shows progress. doInBackground makes the
 * request and builds one Event per child of the returned group, each holding its stat rows and the
 * derived total rows. onPostExecute installs the adapter, reselects the entry whose name matches
 * activity.event and hides progress. All inputs and outputs go through the activity's tournament,
 * draw, event and eventSpinner fields.
 */
package com.telbeza.tournament;

import android.os.AsyncTask;
import android.text.TextUtils;

import app.util.RequestFactory;

import com.telbeza.club.MatchTypeStats;
import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.draw.Event;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class DrawStatisticsLoader  extends AsyncTask<Void, Void, Object>
{
  final TournamentDrawStatisticsActivity activity;
  /**
   * The listener argument is accepted but not stored; only the activity is kept.
   */
  DrawStatisticsLoader(TournamentDrawStatisticsActivity act,DrawStatisticsItemSelectedListener listener)
  {
    activity = act;
  }
  @Override
  protected Object doInBackground(Void... params)
  {
    ArrayList results = new ArrayList();
    // The request carries the tournament code, the draw ID and the localisation ID read from
    // string resources.
    SyncClient syncClient = RequestFactory.createRequest("TOURNAMENTLEAGUESTATISTICS", 300);
    syncClient.addStringItem("TournamentCode", activity.tournament.getCode());
    syncClient.addIntegerItem("DrawID", activity.draw.getDrawId());
    syncClient.addStringItem("LCID", activity.getString(R.string.LCID));
    // Only a result of 0 is treated as success; any other value returns an empty list, so
    // onPostExecute installs an empty adapter and does not enable the spinner.
    int result = syncClient.synchronize();
    if (result == 0)
    {
      Node intervalsNode = syncClient.getGroup();
      if (intervalsNode != null)
      {
        // Every child node of the group becomes one Event, whatever its node name.
        NodeList list = intervalsNode.getChildNodes();
        NodeList nl;
        for (int i = 0; i < list.getLength(); i ++)
        {
          Node groupNode = list.item(i);
          // create event
          nl = groupNode.getChildNodes();
          Event item = new Event();
          item.initGroups();
          item.setName(XmlBuilder.getString(groupNode,"Name"));
          item.setEventId(XmlBuilder.getInt2(groupNode, "EventID"));
          // An event with an empty or missing name is shown with the localised "overall" label.
          if (TextUtils.isEmpty(item.getName()))
          {
            item.setName(activity.getString(R.string.overall));
          }
          // get all stat groups
          for (int j = 0; j < nl.getLength(); j ++)
          {
            Node node = nl.item(j);
            // Only children named "group" whose ID attribute is "stat" become stat rows, and each
            // gets its scoring mode from the tournament's sport ID.
            if (node.getNodeName().equalsIgnoreCase("group"))
            {
              String type = XmlBuilder.getAttribute2(node, "ID");
              if (type.equalsIgnoreCase("stat"))
              {
                MatchTypeStats stat = MatchTypeStats.fromNode(node);
                stat.setScoringMode(activity.tournament.getSportId());
                item.getGroups().add(stat);
              }
            }
          }
          // calculate total singles
          MatchTypeStats totalStats = new MatchTypeStats();
          totalStats.setMatchTypeName(activity.getString(R.string.totalsingles));
          totalStats.setHighlighted(true);
          // Each total is accumulated from the groups list as it stands at that moment, so rows
          // already appended count as input to later totals; which rows count depends on the flags
          // and number passed to accumulateTotals.
          totalStats.accumulateTotals(item.getGroups(), true,false,1);
          // The row is kept if matches played is positive or won plus lost plus drawn is positive;
          // for example played 0, won 2, lost 1, drawn 0 gives 3, so it is added.
          if (totalStats.getMatchesPlayed() > 0 || ((totalStats.getMatchesWon()+totalStats.getMatchesLost()+totalStats.getMatchesDraw()) > 0))
            item.getGroups().add(totalStats);
          // and the other totals
          totalStats = new MatchTypeStats();
          totalStats.setMatchTypeName(activity.getString(R.string.totaldoubles));
          totalStats.setHighlighted(true);
          totalStats.accumulateTotals(item.getGroups(), true,false,2);
          if (totalStats.getMatchesPlayed() > 0 || ((totalStats.getMatchesWon()+totalStats.getMatchesLost()+totalStats.getMatchesDraw()) > 0))
            item.getGroups().add(totalStats);
          totalStats = new MatchTypeStats();
          totalStats.setMatchTypeName(activity.getString(R.string.totalmixed));
          totalStats.setHighlighted(true);
          totalStats.accumulateTotals(item.getGroups(), true,false,3);
          // The mixed total checks matches played only, so a mixed row with wins or losses but 0
          // played is dropped.
          if (totalStats.getMatchesPlayed() > 0)
            item.getGroups().add(totalStats);
          // and overall total stats
          totalStats = new MatchTypeStats();
          totalStats.setMatchTypeName(activity.getString(R.string.totals));
          // The overall totals row is always appended, marked excluded and not highlighted.
          totalStats.setExcluded(true);
          totalStats.accumulateTotals(item.getGroups(), false,true,0);
          item.getGroups().add(totalStats);
          // and add them to the list
          results.add(item);
        }
      }
    }
    return results;
  }

  @Override
  protected void onPostExecute(Object r)
  {
    ArrayList list = (ArrayList) r;
    activity.eventSpinner.setAdapter(new EventSpinnerAdapter(activity,activity,R.layout.spinner_item_event,list));
    if (list.size() > 0)
      activity.eventSpinner.setEnabled(true);
    // Restores the previous choice by comparing names case-insensitively; unnamed events are
    // skipped and the first match wins.
    if (activity.event != null)
    {
      for (int i = 0; i < activity.eventSpinner.getAdapter().getCount(); i ++)
      {
        Object object = activity.eventSpinner.getItemAtPosition(i);
        if (object.getClass() == Event.class)
        {
          Event event = (Event)object;
          if (!TextUtils.isEmpty(event.getName()))
          {
            if (event.getName().equalsIgnoreCase(activity.event.getName()))
            {
              activity.eventSpinner.setSelection(i);
              break;
            }
          }
        }
      }
    }
    activity.hideProgress();
  }

  @Override
  protected void onPreExecute()
  {
    activity.showProgress();
  }


}
