/*
 * Fetches the tournament list shown in the single list activity and puts the activity's current
 * tournament first. doInBackground sends a DOWNLOADTOURNAMENTS request for the popular
 * tournaments, or for popular leagues in a league-only app. It keeps each result that has a code
 * and then moves the current tournament to the front. onPostExecute installs a new
 * VisualArrayAdapter and switches between the list and the no-results view.
 */
package com.telbeza.tournament;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import app.util.RequestFactory;

import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/* package */ class TournamentListLoadTask extends AsyncTask<Boolean, Void, ArrayList<TournamentSummary>> {

    final TournamentSingleListActivity activity;

    /* package */ TournamentListLoadTask(final TournamentSingleListActivity activity, final SingleListItemClickListener listener) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.showProgress();
    }

    @Override
    protected ArrayList<TournamentSummary> doInBackground(final Boolean... params) {
        ArrayList<TournamentSummary> items = new ArrayList<TournamentSummary>();

        //Download the most popular tournaments from the server
        SyncClient client = RequestFactory.createClient("DOWNLOADTOURNAMENTS");
        client.addStringItem("ChoiceCode", (ApplicationController.getSettings().isLeagueOnlyApp() ? "mostPopulairleagues" : "mostPopulair"));
        client.addStringItem("DomainID", activity.activity.getString(R.string.domainID));
        client.addStringItem("SportID", activity.activity.getString(R.string.sportID));

        // The task must be run with at least one Boolean, whose negation is passed to synchronize;
        // a non-zero result leaves the downloaded list empty.
        if (client.synchronize(!params[0]) == 0) {
            //Get the root and loop through the results
            Node root = client.getRoot();

            Node tournamentsNode = XmlBuilder.findGroup(root, "Tournaments");
            if (tournamentsNode != null) {
                NodeList tournamentNodes = tournamentsNode.getChildNodes();
                for (int i = 0; i < tournamentNodes.getLength(); i++) {
                    TournamentSummary summary = TournamentSummary.fromXml(tournamentNodes.item(i));

                    //Check if tournamentcode is present, if not present, don't add it to list
                    if (!TextUtils.isEmpty(summary.getCode())) {
                        items.add(summary);
                    }
                }
            }
        }

        //Put the selected tournament first in the list
        if ((activity.app.getCurrentTournament() != null) && (!TextUtils.isEmpty(activity.app.getCurrentTournament().getCode()))) {
            //First remove tournament from list
            for (Object object : items) {
                // Only an exact TournamentSummary whose code matches, ignoring case, is removed,
                // and only the first such entry; breaking right after the removal keeps the loop
                // from advancing over the changed list.
                if (object.getClass() == TournamentSummary.class) {
                    if (activity.app.getCurrentTournament().getCode().equalsIgnoreCase(((TournamentSummary) object).getCode())) {
                        items.remove(object);
                        break;
                    }
                }
            }

            //Add the tournament summary to the first position in the list
            items.add(0, activity.app.getCurrentTournament());
        }

        // The current tournament is inserted even when it was not downloaded or the request
        // failed, e.g. [A, B, C] with current B becomes [B, A, C], and an empty list becomes just
        // the current one.
        return items;
    }

    @Override
    protected void onPostExecute(final ArrayList<TournamentSummary> result) {
        activity.listView.setAdapter(new VisualArrayAdapter(activity.activity, 0, result));

        // An empty list hides the list view and shows the no-results view instead.
        if (result.size() > 0) {
            activity.listView.setVisibility(View.VISIBLE);
            activity.hideNoResults();
        }
        else {
            activity.listView.setVisibility(View.GONE);
            activity.showNoResults();
        }

        activity.hideProgress();
    }
}
