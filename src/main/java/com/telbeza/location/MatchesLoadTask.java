/*
 * Background loader for the location matches list. onPreExecute shows progress, doInBackground
 * calls loadMatches off the UI thread, and onPostExecute puts the result into the activity's list
 * view and switches between the list and the no-results view.
 */
package com.telbeza.location;

import android.os.AsyncTask;
import android.view.View;

import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tournament.TournamentParentActivity;

import java.util.ArrayList;

class MatchesLoadTask extends AsyncTask<Void, Void, ArrayList> {
    final TournamentLocationMatchesActivity activity;

    MatchesLoadTask(TournamentLocationMatchesActivity activity, MatchItemClickListener listener) {
        this.activity = activity;
    }

    @Override
    protected ArrayList doInBackground(Void... params) {
        ArrayList items = new ArrayList();
        items.addAll(activity.location.loadMatches());

        return items;
    }

    @Override
    protected void onPreExecute() {
        activity.showProgress();
    }

    @Override
    protected void onPostExecute(ArrayList visualArrayItems) {
        // TournamentParentActivity.current serves as the adapter's context;
        // TournamentLocationMatchesActivity sets it to itself before starting this task.
        VisualArrayAdapter matchAdapter = new VisualArrayAdapter(TournamentParentActivity.current, 0, visualArrayItems);
        activity.matchesListView.setAdapter(matchAdapter);

        // An empty result hides the list and shows the no-results view; either way progress is
        // hidden last.
        if (visualArrayItems.size() > 0) {
            activity.matchesListView.setVisibility(View.VISIBLE);
            activity.hideNoResults();
        } else {
            activity.matchesListView.setVisibility(View.GONE);
            activity.showNoResults();
        }

        activity.hideProgress();
    }
}
