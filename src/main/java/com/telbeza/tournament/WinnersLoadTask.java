/*
 * Loads a tournament's winners, grouped by event, into the winners activity's list. doInBackground
 * runs a TOURNAMENTWINNERSNEW sync request for the tournament code. It flattens the reply into one
 * list: a SectionItem header with each event's name, followed by that event's entries.
 * onPostExecute copies the list into activity.winners, toggles the list and no-results views,
 * notifies the adapter and hides the progress that onPreExecute showed.
 */
package com.telbeza.tournament;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;
import com.telbeza.player.EventSummary;
import com.telbeza.sportapp.SectionItem;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.draw.Entry;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import app.util.RequestFactory;

class WinnersLoadTask extends AsyncTask {
    final TournamentWinnersActivity activity;

    WinnersLoadTask(TournamentWinnersActivity activity, WinnerItemClickListener clickListener) {
        super();
        this.activity = activity;
    }

    protected Object doInBackground(Object[] params) {
        // The task must be executed with a TournamentSummary array; only its first element is
        // used.
        TournamentSummary[] args = (TournamentSummary[])params;

        ArrayList<Object> results = new ArrayList<Object>();
        TournamentSummary tournamentSummary = null;
        if (args != null && args.length > 0) {
            tournamentSummary = args[0];
        }
        // A missing summary or an empty code skips the request. The empty result list then makes
        // onPostExecute show the no-results view.
        if (tournamentSummary != null && !TextUtils.isEmpty(tournamentSummary.getCode())) {
            SyncClient syncClient = RequestFactory.createSyncClient("TOURNAMENTWINNERSNEW");
            syncClient.addStringItem("TournamentCode", tournamentSummary.getCode());
            // LCID is sent here as the raw string resource, unlike the integer the teams request
            // sends.
            syncClient.addStringItem("LCID", TournamentWinnersActivity.instance.getString(R.string.LCID));
            if (syncClient.synchronize() == 0) {
                // If the reply has no Events group, nothing is added, and the empty list counts as
                // no results.
                Node node = XmlBuilder.findGroup(syncClient.getRoot(), "Events");
                if (node != null) {
                    NodeList nodes = XmlBuilder.getChildNodes(node);
                    for (int i = 0; i < nodes.getLength(); i++) {
                        Node eventNode = nodes.item(i);
                        EventSummary eventSummary = EventSummary.fromNode(eventNode);
                        // The header comes first, then the entries. For example, an event with two
                        // winning entries adds three items: header, entry, entry.
                        results.add(new SectionItem(eventSummary.getName()));
                        NodeList entries = XmlBuilder.getChildNodes(XmlBuilder.findGroup(eventNode, "Entries"));
                        for (int e = 0; e < entries.getLength(); e++) {
                            Entry entry = Entry.fromXml(entries.item(e), tournamentSummary);
                            results.add(entry);
                        }
                    }
                }
            } else {
                // On failure the error is reported, and the list stays empty apart from nothing
                // added.
                SyncClient.reportError(TournamentWinnersActivity.instance, R.string.errorLoadingData, activity, "TournamentWinnersActivity", "Failed to load data from sync");
            }
            // The client is released on both success and failure, but only when a request was
            // built.
            syncClient.release();
        } else {
            Log.e("GetWinnersTask", "Cannot load winners, tournamentcode is empty");
        }
        return results;
    }

    protected void onPostExecute(Object result) {
        ArrayList winners = (ArrayList)result;
        // Clearing before adding makes each load replace the previous winners instead of appending
        // to them.
        activity.winners.clear();
        activity.winners.addAll(winners);

        if(activity.winners.size() > 0) {
            activity.listView.setVisibility(View.VISIBLE);
            activity.hideNoResults();
        } else {
            activity.listView.setVisibility(View.GONE);
            activity.showNoResults();
        };

        activity.winnersAdapter.notifyDataSetChanged();
        activity.hideProgress();
    }

    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgress();
    }
}
