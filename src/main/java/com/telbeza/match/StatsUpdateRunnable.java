package com.telbeza.match;

import android.view.View;
import android.widget.TextView;

import com.telbeza.sportapp.ApplicationController;
import com.telbeza.tennisTE.R;


/**
 * Copies the loaded statistics into the table; it must run on the UI thread.
 */
class StatsUpdateRunnable implements Runnable {

    final TeamMatchStatsActivity activity;

    StatsUpdateRunnable(TeamMatchStatsActivity teamMatchStatsActivity) {
        activity = teamMatchStatsActivity;
    }

    @Override
    public void run() {
        ((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.team1MatchPoints)).setText(new StringBuilder("").append(activity.match.getClubTeam1().getMatchPoints()).toString());
        ((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.team2MatchPoints)).setText(new StringBuilder("").append(activity.match.getClubTeam2().getMatchPoints()).toString());
        ((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.team1Won)).setText(new StringBuilder("").append(activity.match.getClubTeam1().getMatchesWon()).toString());
        ((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.team2Won)).setText(new StringBuilder("").append(activity.match.getClubTeam2().getMatchesWon()).toString());
        ((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.team1Draw)).setText(new StringBuilder("").append(activity.match.getClubTeam1().getMatchesDraw()).toString());
        ((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.team2Draw)).setText(new StringBuilder("").append(activity.match.getClubTeam2().getMatchesDraw()).toString());
        ((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.team1Lost)).setText(new StringBuilder("").append(activity.match.getClubTeam1().getMatchesLost()).toString());
        ((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.team2Lost)).setText(new StringBuilder("").append(activity.match.getClubTeam2().getMatchesLost()).toString());
        ((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.team1Matches)).setText(new StringBuilder("").append(activity.match.getClubTeam1().getGamesAgainst()).toString());
        ((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.team2Matches)).setText(new StringBuilder("").append(activity.match.getClubTeam2().getGamesAgainst()).toString());
        // A positive scoring type relabels the two columns as sets and points.
        if (ApplicationController.getSettings().getSortOrder() > 0) {
            ((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.gamesText)).setText(R.string.sets);
            ((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.pointsText)).setText(R.string.points);
        }
        ((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.team1Games)).setText(new StringBuilder("").append(activity.match.getClubTeam1().getSetsFor()).toString());
        ((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.team2Games)).setText(new StringBuilder("").append(activity.match.getClubTeam2().getSetsFor()).toString());
        ((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.team1Points)).setText(new StringBuilder("").append(activity.match.getClubTeam1().getGamesFor()).toString());
        ((TextView) TeamMatchStatsActivity.instance.findViewById(R.id.team2Points)).setText(new StringBuilder("").append(activity.match.getClubTeam2().getGamesFor()).toString());
        // Shows the table that was hidden during loading and ends the progress indicator.
        activity.tableLayout.setVisibility(View.VISIBLE);
        activity.hideProgress();
    }
}
