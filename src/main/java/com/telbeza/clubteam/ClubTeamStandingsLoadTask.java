package com.telbeza.clubteam;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.util.RequestFactory;

import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;
import com.telbeza.sportapp.AdapterStyle;
import com.telbeza.sportapp.SectionItem;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.draw.Event;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Loads the standings data in the background and once it is loaded, populates the list with the
 * standings per event of this team.
 */
class ClubTeamStandingsLoadTask extends AsyncTask<Void, Integer, Object> {
    final ClubTeamStandingsActivity activity;
    ClubTeamStandingsLoadTask(ClubTeamStandingsActivity outer, ClubTeamStandingsItemClickListener listener) {
        this.activity = outer;
    }

    /**
     * Always returns a list, possibly empty, so onPostExecute can cast it and fall back to the
     * empty state.
     */
    @Override
    protected Object doInBackground(Void... params) {
        ArrayList<Object> result = new ArrayList<Object>();

        // Without a tournament code or a positive team id, no request is sent and the empty list
        // leads to the empty state.
        if (TextUtils.isEmpty(this.activity.tournament.getCode())
                || this.activity.clubTeam.getTeamId() <= 0) {
            Log.e("ClubTeamStandingsActivity", "Cannot load standings, tournamentcode is empty or clubteam.teamid <= 0");
            return result;
        }

        // Request the STANDINGS for a team for a tournament
        SyncClient syncClient = RequestFactory.createClient("TOURNAMENTCLUBTEAMSTANDINGS", 300);
        // Parameters must be added before synchronize is called.
        syncClient.addStringItem("TournamentCode", this.activity.tournament.getCode());
        syncClient.addIntegerItem("TeamID", Integer.valueOf(this.activity.clubTeam.getTeamId()));

        // Only 0 counts as success. Any other value shows an error and returns the list still
        // empty.
        if (syncClient.synchronize() == 0) {
            Node rootObject = syncClient.getGroup();
            if (rootObject != null) {
                // The eventsNode contains one group node per 'Event' the team played in
                NodeList eventsNode = rootObject.getChildNodes();
                // Each child node is one event. Section headers are added only when there are
                // several, so a single event lists its teams with no header.
                for (int i = 0; i < eventsNode.getLength(); i++) {
                    Node standingsNode = eventsNode.item(i);
                    Event standingsEvent = Event.fromXmlWithStats(standingsNode, this.activity.tournament);

                    // Add a section header if there is more then one event played at this tournament
                    if (eventsNode.getLength() > 1) {
                        result.add(new SectionItem(standingsEvent.getName()));
                    }

                    // Add the ClubTeam objects in the list
                    Node teamsNode = XmlBuilder.findGroup(standingsNode, "Teams");
                    NodeList teams = XmlBuilder.getChildNodes(teamsNode);
                    for (int j = 0; j < teams.getLength(); j++) {
                        Node clubTeamNode = teams.item(j);
                        result.add(ClubTeam.fromXml(clubTeamNode));
                    }

                }
            }
        } else {
            this.activity.showToast(ClubTeamStandingsActivity.current4.getString(R.string.errorLoadingData));
        }
        // Released on both the success and the error path, after all group nodes have been read.
        syncClient.release();

        return result;
    }

    @Override
    protected void onPreExecute() {
        this.activity.showProgress();
    }

    @Override
    protected void onPostExecute(Object input) {
        // Populate the listview with the data we retrieved
        ArrayList<Object> items = (ArrayList<Object>)input;

        VisualArrayAdapter adapter = new VisualArrayAdapter(ClubTeamStandingsActivity.current4, 0, items);
        adapter.setDisplayFlags(AdapterStyle.STANDINGS);
        // The adapter receives the team being viewed as well as the standings rows.
        adapter.setCurrentTeam(this.activity.clubTeam);

        this.activity.standingsList.setAdapter(adapter);

        if (items.size() > 0) {
            this.activity.standingsList.setVisibility(View.VISIBLE);
            this.activity.hideNoResults();
        } else {
            this.activity.standingsList.setVisibility(View.GONE);
            this.activity.showNoResults();
        }

        this.activity.hideProgress();
    }
}
