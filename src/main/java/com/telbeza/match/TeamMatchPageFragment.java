/*
 * Builds the content of the pager's matches and statistics pages, chosen by the page argument that
 * TeamMatchPagerAdapter sets. Page 1 inflates the sub-match list, publishes it in
 * TeamMatchActivity.matchesListView and fills it. Page 2 inflates the statistics table and fills
 * it once from the two ClubTeam objects of the host's match. Any other page returns no view. The
 * host must be a TeamMatchActivity, since getActivity is cast to it.
 */
package com.telbeza.match;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.telbeza.sportapp.ApplicationController;
import com.telbeza.tennisTE.R;

public class TeamMatchPageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // getArguments must be non-null, so the fragment has to come from the pager adapter, which
        // sets "page".
        int i = getArguments().getInt("page");
        TeamMatchActivity clubMatchActivity = (TeamMatchActivity) getActivity();
        if (i != 1) {
            if (i == 2) {
                // The table is filled once, from the values the match holds at this moment, and
                // both club teams must be non-null. As in StatsUpdateRunnable, each number is
                // prefixed with "" so that setText takes a String and not a resource id, and the
                // matches row shows games against.
                View statsView = layoutInflater.inflate(R.layout.teammatchstatsactivity, viewGroup, false);
                ((TextView) statsView.findViewById(R.id.team1MatchPoints)).setText("" + clubMatchActivity.match.getClubTeam1().getMatchPoints());
                ((TextView) statsView.findViewById(R.id.team2MatchPoints)).setText("" + clubMatchActivity.match.getClubTeam2().getMatchPoints());
                ((TextView) statsView.findViewById(R.id.team1Won)).setText("" + clubMatchActivity.match.getClubTeam1().getMatchesWon());
                ((TextView) statsView.findViewById(R.id.team2Won)).setText("" + clubMatchActivity.match.getClubTeam2().getMatchesWon());
                ((TextView) statsView.findViewById(R.id.team1Draw)).setText("" + clubMatchActivity.match.getClubTeam1().getMatchesDraw());
                ((TextView) statsView.findViewById(R.id.team2Draw)).setText("" + clubMatchActivity.match.getClubTeam2().getMatchesDraw());
                ((TextView) statsView.findViewById(R.id.team1Lost)).setText("" + clubMatchActivity.match.getClubTeam1().getMatchesLost());
                ((TextView) statsView.findViewById(R.id.team2Lost)).setText("" + clubMatchActivity.match.getClubTeam2().getMatchesLost());
                ((TextView) statsView.findViewById(R.id.team1Matches)).setText("" + clubMatchActivity.match.getClubTeam1().getGamesAgainst());
                ((TextView) statsView.findViewById(R.id.team2Matches)).setText("" + clubMatchActivity.match.getClubTeam2().getGamesAgainst());
                // A sort order above zero relabels the headings to sets and points; the values are
                // filled either way.
                if (ApplicationController.getSettings().getSortOrder() > 0) {
                    ((TextView) statsView.findViewById(R.id.gamesText)).setText(R.string.sets);
                    ((TextView) statsView.findViewById(R.id.pointsText)).setText(R.string.points);
                }
                ((TextView) statsView.findViewById(R.id.team1Games)).setText("" + clubMatchActivity.match.getClubTeam1().getSetsFor());
                ((TextView) statsView.findViewById(R.id.team2Games)).setText("" + clubMatchActivity.match.getClubTeam2().getSetsFor());
                ((TextView) statsView.findViewById(R.id.team1Points)).setText("" + clubMatchActivity.match.getClubTeam1().getGamesFor());
                ((TextView) statsView.findViewById(R.id.team2Points)).setText("" + clubMatchActivity.match.getClubTeam2().getGamesFor());
                ((TableLayout) statsView.findViewById(R.id.tableLayout)).setVisibility(View.VISIBLE);
                return statsView;
            }
            // Returning null gives the fragment no view.
            return null;
        }
        View matchesView = layoutInflater.inflate(R.layout.activity_club_teammatches_fragment, viewGroup, false);
        // The list is stored statically so the activity's createFavouriteButton and editMatchClick
        // can reach it.
        TeamMatchActivity.matchesListView = (ListView) matchesView.findViewById(R.id.matchesListView);
        // The cast only holds when the list's parent supplies margin layout params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) TeamMatchActivity.matchesListView.getLayoutParams();
        // The bottom margin takes the activity's sliderWidth value.
        layoutParams.bottomMargin = ((TeamMatchActivity) getActivity()).sliderWidth;
        TeamMatchActivity.matchesListView.setLayoutParams(layoutParams);
        TeamMatchActivity.matchesListView.setOnItemClickListener(new MatchItemClickListener(this, clubMatchActivity));
        // A page made after the load has finished gets the sub-matches loaded so far.
        clubMatchActivity.createFavouriteButton();
        return matchesView;
    }
}
