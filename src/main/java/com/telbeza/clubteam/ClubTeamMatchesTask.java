/*
 * Loads a club team's matches on a background thread and shows them in the activity's matches
 * list. onPreExecute shows progress. doInBackground copies clubTeam.loadMatches(true) into a fresh
 * list. onPostExecute wraps that list in a MATCHES-styled VisualArrayAdapter, switches between the
 * list and the no-results view, then hides progress.
 */
package com.telbeza.clubteam;

import android.os.AsyncTask;
import android.view.View;

import com.telbeza.sportapp.AdapterStyle;
import com.telbeza.sportapp.VisualArrayAdapter;

import java.util.ArrayList;

/**
 * Loads the matches for a selected team and displays them in a listview.
 */
class ClubTeamMatchesTask extends AsyncTask<Void, Integer, Object> {
    final ClubTeamMatchesActivity activity;
    ClubTeamMatchesTask(ClubTeamMatchesActivity outer, MatchClickListener listener) {
        this.activity = outer;
    }

    @Override
    protected Object doInBackground(Void... params) {
        ArrayList<Object> result = new ArrayList<Object>();
        result.addAll(this.activity.clubTeam.loadMatches(true));
        return result;
    }

    @Override
    protected void onPreExecute() {
        this.activity.showProgress();
    }

    @Override
    protected void onPostExecute(Object input) {
        ArrayList<Object> items = (ArrayList<Object>)input;

        VisualArrayAdapter adapter = new VisualArrayAdapter(ClubTeamMatchesActivity.current3, 0, items);
        adapter.setDisplayFlags(AdapterStyle.MATCHES);

        this.activity.matchesList.setAdapter(adapter);

        // An empty list still gets its own adapter, so a reload that finds nothing replaces the
        // old rows.
        if (items.size() > 0) {
            this.activity.matchesList.setVisibility(View.VISIBLE);
            this.activity.hideNoResults();
        } else {
            this.activity.matchesList.setVisibility(View.GONE);
            this.activity.showNoResults();
        }

        this.activity.hideProgress();
    }
}
