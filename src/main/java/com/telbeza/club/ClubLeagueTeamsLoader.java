/*
 * Loads the club's league teams off the main thread and shows them in the activity. onPreExecute
 * shows progress, doInBackground makes the blocking request through loadLeagueTeams, and
 * onPostExecute, back on the main thread, replaces the activity's team list in place. It shows
 * either the list or the empty-state message, notifies the adapter and hides progress.
 */
package com.telbeza.club;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

class ClubLeagueTeamsLoader extends AsyncTask<Void, Void, ArrayList<Object>> {
    final ClubLeagueTeamsActivity activity;

    ClubLeagueTeamsLoader(ClubLeagueTeamsActivity teamsActivity,
                                  ClubLeagueTeamClickListener clubLeagueTeamClickListener) {
        super();
        this.activity = teamsActivity;
    }

    @Override
    protected ArrayList<Object> doInBackground(Void... params) {
        return activity.club.loadLeagueTeams();
    }

    @Override
    protected void onPostExecute(ArrayList<Object> result) {
        // The list is cleared and refilled rather than swapped, because the adapter holds the same
        // list object.
        activity.teams.clear();
        activity.teams.addAll(result);

        if (activity.teams.size() > 0) {
            activity.teamListView.setVisibility(View.VISIBLE);
            activity.hideNoResults();
        } else {
            activity.teamListView.setVisibility(View.GONE);
            activity.showNoResults();
        }

        activity.teamsAdapter.notifyDataSetChanged();
        activity.hideProgress();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgress();
    }
}
