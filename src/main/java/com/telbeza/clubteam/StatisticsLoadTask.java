/*
 * Loads a club team's statistics off the UI thread and shows them in the activity's list.
 * onPreExecute shows progress, doInBackground copies the result of loadStatistics(false) into a
 * new list, and onPostExecute sets the adapter, switches between the list and the no-results view,
 * and hides progress.
 */
package com.telbeza.clubteam;

import android.os.AsyncTask;
import android.view.View;

import com.telbeza.sportapp.VisualArrayAdapter;

import java.util.ArrayList;

@SuppressWarnings("unchecked")
class StatisticsLoadTask extends AsyncTask<Void, Integer, ArrayList> {

    final ClubTeamStatisticsActivity activity;

	StatisticsLoadTask(ClubTeamStatisticsActivity clubTeamStatisticsActivity,
                              ClubTeamSpareHolder dummy) {
        activity = clubTeamStatisticsActivity;
    }

    @Override
    protected ArrayList doInBackground(Void... params) {
        final ArrayList statisticsList = new ArrayList();

        // Load the page.
        statisticsList.addAll(activity.clubTeam.loadStatistics(false));

        return statisticsList;
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        final ArrayList aResult = result;

        ArrayList statisticsArray = aResult;
        // The adapter context is the static current5 instance rather than the task's own activity.
        activity.statisticsList.setAdapter(
                new VisualArrayAdapter(
                        ClubTeamStatisticsActivity.current5, 0, statisticsArray));

        // Afterwards exactly one of the list and the no-results view is visible; zero items shows
        // the no-results view.
        if (statisticsArray.size() > 0) {
            activity.statisticsList.setVisibility(View.VISIBLE);
            activity.hideNoResults();
        } else {
            activity.statisticsList.setVisibility(View.GONE);
            activity.showNoResults();
        }

        activity.hideProgress();
    }

    @Override
    protected void onPreExecute() {
        activity.showProgress();
    }
}
