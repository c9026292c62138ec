/*
 * Loads league standings for the overview activity's tournament and draw off the main thread, then
 * binds them to its standings list. The adapter is built from
 * TournamentDrawOverviewActivity.instance and the activity's club team, and the list is hidden
 * when the result is empty.
 */
package com.telbeza.tournament;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ScrollView;

import app.standing.StandingAdapter;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.draw.Draw;

import java.util.ArrayList;

class DrawOverviewTask extends AsyncTask<Void, Void, ArrayList> {
    final TournamentDrawOverviewActivity activity;

    DrawOverviewTask(TournamentDrawOverviewActivity a, DrawOverviewItemClickListener l) {
        super();
        activity = a;
    }

    protected void onPreExecute() {
    }

    protected ArrayList doInBackground(Void... ids) {
        ArrayList standings = Draw.getLeagueStandings(activity.tournament.getCode(), activity.draw.getDrawId());
        return standings;
    }

    protected void onPostExecute(ArrayList result) {
        activity.standingsList.setAdapter(new StandingAdapter(TournamentDrawOverviewActivity.instance, R.id.text, result, activity.clubTeam));
        if(result.size() > 0){
            activity.standingsList.setVisibility(View.VISIBLE);
            // The height is set after the list becomes visible, and the scroll view is then moved
            // back to the top.
            activity.setListViewHeight(activity.standingsList);
            activity.scrollView.fullScroll(ScrollView.FOCUS_UP);
        } else {
            activity.standingsList.setVisibility(View.GONE);
        }
    }
}
