/*
 * Loads a draw's matches off the UI thread and shows them in the owning activity's match list.
 * onPreExecute shows progress. doInBackground copies the matches from activity.draw into a new
 * list, which stays empty when the draw is null. onPostExecute runs back on the UI thread: it
 * binds a fresh adapter, switches between the list and the no-results view, then hides progress.
 */
package com.telbeza.tournament;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.telbeza.sportapp.VisualArrayAdapter;

import java.util.ArrayList;

class DrawMatchesLoadTask extends AsyncTask {
    final TournamentDrawMatchesActivity activity;

    DrawMatchesLoadTask(TournamentDrawMatchesActivity activity, MatchItemClickListener clickListener) {
        super();
        this.activity = activity;
    }

    protected Object doInBackground(Object[] params) {
        ArrayList<Object> newMatches = new ArrayList<Object>();
        if (activity.draw != null) {
            newMatches.addAll(activity.draw.getDrawMatches2());
        } else {
            Log.e("TournamentDrawMatchesActivity", "draw is null");
        }
        return newMatches;
    }

    protected void onPostExecute(Object result) {
        ArrayList newMatches = (ArrayList)result;
        VisualArrayAdapter matchAdapter = new VisualArrayAdapter(activity.activity4, 0, newMatches);
        // The current team is passed to the adapter only when the activity was given one.
        if(activity.clubTeam != null)
            matchAdapter.setCurrentTeam(activity.clubTeam);
        activity.matchesList.setAdapter(matchAdapter);

        if (newMatches.size() > 0) {
            activity.matchesList.setVisibility(View.VISIBLE);
            activity.hideNoResults();
        } else {
            activity.matchesList.setVisibility(View.GONE);
            activity.showNoResults();
        };
        activity.hideProgress();
    }

    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgress();
    }
}
