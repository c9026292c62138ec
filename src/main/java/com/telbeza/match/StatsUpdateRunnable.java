/*
 * Copies the two teams' statistics, loaded by TeamMatchStatsActivity.loadStats, into the labels of
 * that activity's table, then shows the table and hides the progress indicator. loadStats posts it
 * with runOnUiThread because it changes views. It looks views up through the static instance field
 * but reads the match from the activity it was given.
 */
package com.telbeza.match;

import android.view.View;
import android.widget.TextView;

import com.telbeza.sportapp.ApplicationController;
import com.telbeza.tennisTE.R;

class StatsUpdateRunnable implements Runnable {

    final TeamMatchStatsActivity activity;

    StatsUpdateRunnable(TeamMatchStatsActivity teamMatchStatsActivity) {
        activity = teamMatchStatsActivity;
    }

    /**
     * Each int is prefixed with "" to make a String, because passing the int alone to setText
     * would pick the overload that treats it as a string resource id. The Matches row shows
     * getGamesAgainst, which loadStats fills from SubMatchPointsFor. Both club teams must be
     * non-null.
     */
    @Override
    public void run() {
        ((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.team1MatchPoints)).setText("" + activity.match.getClubTeam1().getMatchPoints());
        ((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.team2MatchPoints)).setText("" + activity.match.getClubTeam2().getMatchPoints());
        ((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.team1Won)).setText("" + activity.match.getClubTeam1().getMatchesWon());
        ((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.team2Won)).setText("" + activity.match.getClubTeam2().getMatchesWon());
        ((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.team1Draw)).setText("" + activity.match.getClubTeam1().getMatchesDraw());
        ((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.team2Draw)).setText("" + activity.match.getClubTeam2().getMatchesDraw());
        ((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.team1Lost)).setText("" + activity.match.getClubTeam1().getMatchesLost());
        ((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.team2Lost)).setText("" + activity.match.getClubTeam2().getMatchesLost());
        ((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.team1Matches)).setText("" + activity.match.getClubTeam1().getGamesAgainst());
        ((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.team2Matches)).setText("" + activity.match.getClubTeam2().getGamesAgainst());
        // A sort order above zero relabels the two heading rows to sets and points. The values
        // below are set either way: sets for in the first row and games for in the second.
        if (ApplicationController.getSettings().getSortOrder() > 0) {
            ((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.gamesText)).setText(R.string.sets);
            ((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.pointsText)).setText(R.string.points);
        }
        ((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.team1Games)).setText("" + activity.match.getClubTeam1().getSetsFor());
        ((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.team2Games)).setText("" + activity.match.getClubTeam2().getSetsFor());
        ((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.team1Points)).setText("" + activity.match.getClubTeam1().getGamesFor());
        ((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.team2Points)).setText("" + activity.match.getClubTeam2().getGamesFor());
        // The table is shown only now; onCreate made it invisible so the unfilled labels are not
        // seen while loading.
        activity.tableLayout.setVisibility(View.VISIBLE);
        activity.hideProgress();
    }
}
