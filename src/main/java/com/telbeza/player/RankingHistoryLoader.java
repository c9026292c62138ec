/*
 * Fetches a ranking's history points in the background and shows them as both a list and a
 * RankingGraphView on the ranking history screen. doInBackground sends PLAYERRANKINGHISTORY with
 * the ranking's entry, category and ranking ids, and parses each child of the reply group with
 * RankHistoryItem.parse. onPostExecute then shows either the data or the no-results view.
 */
package com.telbeza.player;

import android.os.AsyncTask;
import android.view.View;

import app.util.RequestFactory;
import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;
import com.telbeza.ranking.RankHistoryItem;
import com.telbeza.ranking.Ranking;
import com.telbeza.ranking.RankingGraphView;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class RankingHistoryLoader extends AsyncTask<Ranking, Void, ArrayList<RankHistoryItem>> {
    final PlayerRankingHistoryActivity activity;

    RankingHistoryLoader(PlayerRankingHistoryActivity activity, RankingHistoryClickListener listener) {
        this.activity = activity;
    }

    @Override
    protected ArrayList<RankHistoryItem> doInBackground(Ranking[] params) {
        Ranking ranking = params[0];

        ArrayList<RankHistoryItem> displayItems = new ArrayList<RankHistoryItem>();
        SyncClient sync = RequestFactory.createRequest("PLAYERRANKINGHISTORY");
        sync.addIntegerItem("RankingEntryID", Integer.valueOf(ranking.getEntryId()));
        sync.addIntegerItem("RankingCategoryID", Integer.valueOf(ranking.getCategoryId()));
        sync.addIntegerItem("RankingID", Integer.valueOf(ranking.getId()));

        // Any nonzero result is reported and leaves the list empty, which shows as no results.
        if ( sync.synchronize() == 0 ) {
            Node root = sync.getGroup();

            if ( root != null ) {
                NodeList nl = XmlBuilder.getChildNodes(root);

                for ( int n=0; n<nl.getLength(); n++ ) {
                    Node nt = nl.item(n);
                    RankHistoryItem item = RankHistoryItem.parse(nt);
                    displayItems.add(item);
                }
            }
        }
        else
            SyncClient.reportError(PlayerRankingHistoryActivity.instance, R.string.errorLoadingData, activity, "PlayerRankingHistoryActivity", "Failed to load PLAYERRANKINGHISTORY from sync");

        // Released on both paths before the list goes back to the UI thread.
        sync.release();

        return displayItems;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        activity.showProgress();
    }

    @Override
    protected void onPostExecute(ArrayList<RankHistoryItem> displayItems) {
        // Initialise the adapter
        if ( displayItems.size() > 0 ) {
            activity.hideNoResults();
            activity.historyListView.setVisibility(View.VISIBLE);
            // Copied into an ArrayList<Object>, because a list typed to RankHistoryItem is not an
            // ArrayList<Object> in Java generics.
            activity.historyListView.setAdapter(new VisualArrayAdapter(PlayerRankingHistoryActivity.instance, 0, new ArrayList<Object>(displayItems)));
            // The graph is built from the same items and added to historyGraph next to any views
            // it already holds.
            activity.rankingData = new RankingGraphView(PlayerRankingHistoryActivity.instance, displayItems);
            activity.historyGraph.addView(activity.rankingData);
        } else {
            // The graph container is left as it was when nothing came back.
            activity.showNoResults();
            activity.historyListView.setVisibility(View.GONE);
        }

        activity.hideProgress();
    }
}
