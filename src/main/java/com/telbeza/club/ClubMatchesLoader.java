/*
 * Fetches the team matches of the activity's club within its tournament on a background thread and
 * fills the activity's match list. The request sends the tournament code, club id and the
 * localized LCID and sport id strings. Each match is parsed with the tournament's league flag and
 * tagged with the tournament code. If the request fails, an error is reported through SyncClient
 * and an empty list is returned, so the screen shows its no-results state. The list is hidden
 * while loading and shown again only when matches arrive.
 */
package com.telbeza.club;

import android.os.AsyncTask;
import android.view.View;

import app.util.RequestFactory;

import com.telbeza.common.SyncClient;
import com.telbeza.match.TeamMatch;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class ClubMatchesLoader extends AsyncTask<Void, Void, ArrayList<Object>> {
    final ClubMatchesActivity activity;

    ClubMatchesLoader(ClubMatchesActivity matchesActivity, ClubMatchClickListener clubMatchClickListener) {
        super();
        this.activity = matchesActivity;
    }


    @Override
    protected ArrayList<Object> doInBackground(Void... params) {
        ArrayList<Object> matches = new ArrayList<Object>();

        SyncClient s = RequestFactory.createSyncClient("TOURNAMENTCLUBMATCHES_NEW", 300);
        s.addStringItem("TournamentCode", activity.tournament.getCode());
        s.addIntegerItem("ClubID", activity.club.getClubId());

        s.addStringItem("LCID", activity.getString(R.string.LCID));
        s.addStringItem("SportID", activity.getString(R.string.sportID));

        if (s.synchronize() == 0) {
            // The reply's group node is read here, and each of its children is parsed as one
            // match.
            Node rootNode = s.getGroup();
            if (rootNode != null) {
                NodeList nl = rootNode.getChildNodes();
                for (int i = 0; i < nl.getLength(); i++) {
                    Node matchNode = (Node) nl.item(i);
                    TeamMatch match = new TeamMatch();

                    match = TeamMatch.fromXml(matchNode, activity.tournament.isLeague());
                    // The tournament code is set on each match after parsing.
                    match.setTournamentCode(activity.tournament.getCode());
                    matches.add(match);
                }
            }
        } else {
            SyncClient.reportError(activity,
                    R.string.errorLoadingData,
                    activity, "ClubMatchesActivity",
                    "Failed to load data from sync");
        }
        s.release();
        return matches;
    }

    @Override
    protected void onPostExecute(ArrayList<Object> result) {
        // The activity's list is cleared and refilled in place so the adapter, which holds that
        // same list, sees the new matches when notified.
        activity.matches.clear();
        activity.matches.addAll(result);

        if (activity.matches.size() > 0) {
            activity.matchesListView.setVisibility(View.VISIBLE);
            activity.hideNoResults();
        } else {
            activity.matchesListView.setVisibility(View.GONE);
            activity.showNoResults();
        }

        activity.hideProgress();
        activity.matchesAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The list is hidden before loading starts, so stale rows are not shown behind the
        // progress indicator.
        activity.matchesListView.setVisibility(View.GONE);
        activity.showProgress();
    }
}
