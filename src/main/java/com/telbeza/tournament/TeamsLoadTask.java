/*
 * Fetches the teams entered in one tournament event with a sync request and publishes them to the
 * teams activity. onPreExecute shows progress. doInBackground builds a TOURNAMENTTEAMS request
 * from the tournament code, the event id and the LCID resource, then turns each child node of the
 * reply into a ClubTeam with its club and draw attached. onPostExecute replaces activity.teams,
 * chooses between the list and the no-results view, refreshes the adapter and hides progress.
 */
package com.telbeza.tournament;

import android.os.AsyncTask;

import com.telbeza.club.Club;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.SyncClient;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.draw.Draw;
import com.telbeza.tournament.draw.Event;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import app.util.RequestFactory;

class TeamsLoadTask extends AsyncTask {
    final TournamentTeamsActivity activity;

    TeamsLoadTask(TournamentTeamsActivity activity, TeamSelectedListener teamSelectedListener) {
        super();
        this.activity = activity;
    }

    protected Object doInBackground(Object[] events) {
        ArrayList<Object> items = new ArrayList<>();

        // The task must be executed with an Event array whose first element is the event; another
        // array type makes this cast throw.
        Event event = ((Event[])events)[0];
        SyncClient syncClient = RequestFactory.createSyncClient("TOURNAMENTTEAMS");
        syncClient.addStringItem("TournamentCode", activity.tournament.getCode());
        syncClient.addIntegerItem("EventID", event.getEventId());
        // LCID is kept as a string resource but sent as an integer here, so it must parse as a
        // number.
        syncClient.addIntegerItem("LCID", Integer.parseInt(TournamentTeamsActivity.instance.getString(R.string.LCID)));
        // A result of 0 counts as success; any other value reports an error and leaves the list
        // empty.
        if (syncClient.synchronize() == 0) {
            Node group = syncClient.getGroup();
            if (group != null) {
                NodeList nodes = group.getChildNodes();
                for (int i = 0; i < nodes.getLength(); i++) {
                    Node node = nodes.item(i);
                    ClubTeam team = ClubTeam.fromXml(node);
                    // Nodes with a team id of 0 or less are skipped. For the rest, the club and
                    // draw are parsed from the same node as the team.
                    if (team.getTeamId() > 0) {
                        Club club = Club.parseClub(node);
                        team.setClub(club);
                        Draw draw = Draw.fromXml(node);
                        team.setEvent(draw);
                        items.add(team);
                    }
                }
            }
        } else {
            SyncClient.reportError(TournamentTeamsActivity.instance, R.string.errorLoadingData, activity, "TournamentTeamsActivity", "Failed to load data from sync");
        }
        return items;
    }

    protected void onPostExecute(Object items) {
        // The old teams are cleared first, so each load replaces the list rather than appending to
        // it.
        activity.teams.clear();
        activity.teams.addAll((ArrayList<Object>)items);
        // When teams arrived, swapViews gets the list view second; when there are none, it gets it
        // first.
        if(activity.teams != null && activity.teams.size() > 0) {
            activity.swapViews(activity.getNoResultsView(), activity.teamListView);
        } else {
            activity.swapViews(activity.teamListView, activity.getNoResultsView());
        }
        activity.teamsAdapter.notifyDataSetChanged();
        activity.hideProgress();
    }

    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgress();
    }
}
