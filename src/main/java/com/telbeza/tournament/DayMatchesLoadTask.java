/*
 * Downloads one page of a tournament's matches for the selected start date and shows them in the
 * matches activity's list. onPreExecute prepares the screen, and doInBackground sends a
 * DOWNLOADTOURNAMENTDAYMATCHES_NEW request and turns each child of the Matches group into a
 * TeamMatch. onPostExecute then puts the results into the activity's adapter. The activity's
 * currentPage decides the mode: page 1 replaces the list behind a full progress view, while later
 * pages append to it while a footer view is shown.
 */
package com.telbeza.tournament;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.util.RequestFactory;

import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;
import com.telbeza.match.TeamMatch;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class DayMatchesLoadTask extends AsyncTask<Integer, Void, ArrayList<TeamMatch>> {

    final TournamentMatchesActivity activity;

    DayMatchesLoadTask(final TournamentMatchesActivity activity, final TournamentMatchesSelectionListener listener) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {

        // The first page starts from scratch: the list is hidden and scrolled to the top behind
        // the progress indicator, while later pages only reveal the footer below the existing
        // rows.
        if (activity.currentPage == 1) {
            activity.listView.setVisibility(View.GONE);
            activity.listView.smoothScrollToPosition(0);

            activity.showProgress();
        } else {
            TournamentMatchesActivity.getFooterView(activity, TournamentMatchesActivity.activity).setVisibility(View.VISIBLE);
        }
    }

    @SuppressWarnings("all")
    @Override
    protected ArrayList<TeamMatch> doInBackground(final Integer... params) {
        final ArrayList<TeamMatch> items = new ArrayList<TeamMatch>();

        // Stays -1 when the task runs without a page argument, and it is only sent for leagues.
        int pageNo = -1;

        // Without a tournament code or a start date nothing is requested and an empty list is
        // returned.
        if ((activity.tournament != null) && (!TextUtils.isEmpty(activity.tournament.getCode())) && (activity.startDate != null)) {
            // Load the matches for the selected start date of the tournament

            if (params.length > 0) {
                pageNo = params[0];
            }

            SyncClient client = RequestFactory.createClient("DOWNLOADTOURNAMENTDAYMATCHES_NEW", 300);

            client.addStringItem("TournamentCode", activity.tournament.getCode());
            client.addDateItem("StartDate", activity.startDate);
            client.addIntegerItem("LCID", Integer.parseInt(TournamentMatchesActivity.activity.getString(R.string.LCID)));
            client.addIntegerItem("SportID", Integer.parseInt(TournamentMatchesActivity.activity.getString(R.string.sportID)));

            if (activity.tournament.isLeague()) {
                client.addIntegerItem("IsLeague", 1);
                client.addIntegerItem("PageNo", pageNo);
            }

            // A result of 0 from synchronize marks success; any other value reports an error and
            // leaves the list empty.
            if (client.synchronize() == 0) {
                Node root = client.getRoot();

                // Loop through the results
                Node matchesNode = XmlBuilder.findGroup(root, "Matches");
                if (matchesNode != null) {
                    NodeList matchNodes = matchesNode.getChildNodes();
                    for (int j = 0; j < matchNodes.getLength(); j++) {
                        TeamMatch teamMatch = TeamMatch.fromXml(matchNodes.item(j), activity.tournament.isLeague());

                        // update finished state
                        teamMatch.setFinished(TournamentSummary.isVisibleFor(activity.tournament, null));

                        //Assign the tournament code
                        teamMatch.setTournamentCode(activity.tournament.getCode());

                        items.add(teamMatch);
                    }
                }
            }
            else {
                SyncClient.reportError(TournamentMatchesActivity.activity, R.string.errorLoadingData, activity, "MatchesActivity", "Failed to load DOWNLOADTOURNAMENTDAYMATCHES from sync");
            }

            // The client is released on both the success and the error path.
            client.release();
        } else {
            Log.e("GetDayMatchesTask", "Cannot load daymatches, tournamentcode or startdate is empty");
        }

        return items;
    }

    @Override
    protected void onPostExecute(final ArrayList<TeamMatch> result) {

        // Page 1 replaces the adapter's contents while any later page appends, e.g. page 2 adds
        // its matches after those of page 1.
        if (activity.currentPage == 1) {
            //Clear the current matches
            activity.adapter.clear();
        }

        //Add items to the adapter
        for (TeamMatch item : result) {
            activity.adapter.add(item);
        }

        if (activity.adapter.getCount() > 0) {
            activity.listView.setVisibility(View.VISIBLE);

            activity.hideNoResults();
        } else {
            activity.listView.setVisibility(View.GONE);

            activity.showNoResults();
        }

        // The progress view and the footer are both hidden whatever the outcome, so either mode
        // ends in the same state.
        activity.hideProgress();
        TournamentMatchesActivity.getFooterView(activity, TournamentMatchesActivity.activity).setVisibility(View.GONE);
    }
}
