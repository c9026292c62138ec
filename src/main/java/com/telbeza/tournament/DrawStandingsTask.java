/*
 * Loads league standings for the standings activity's tournament and draw in the background and
 * binds them to its list view. Progress is shown before the load and hidden after the adapter is
 * set. An empty result hides the list and shows the no-results view; otherwise the list is shown.
 */
package com.telbeza.tournament;

import android.os.AsyncTask;
import android.view.View;

import app.standing.StandingAdapter;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.draw.Draw;

import java.util.ArrayList;

class DrawStandingsTask extends AsyncTask<Void, Void, ArrayList> {
    final TournamentDrawStandingsActivity activity;

    DrawStandingsTask(TournamentDrawStandingsActivity a, DrawStandingsItemClickListener l) {
        super();
        activity = a;
    }

    protected void onPreExecute() {
        activity.showProgress();
    }

    protected ArrayList doInBackground(Void... ids) {
        ArrayList standings = Draw.getLeagueStandings(activity.tournament.getCode(), activity.draw.getDrawId());
        return standings;
    }

    protected void onPostExecute(ArrayList result) {
        // The adapter is built from the activity's own activity field and its club team.
        activity.listView.setAdapter(new StandingAdapter(activity.activity, R.id.text, result, activity.clubTeam));
        if(result.size() > 0){
            activity.listView.setVisibility(View.VISIBLE);
            activity.hideNoResults();
        } else {
            activity.listView.setVisibility(View.GONE);
            activity.showNoResults();
        }
        activity.hideProgress();
    }
}
