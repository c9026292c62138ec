/*
 * Supplies one pager page per sub match of the activity's match. Each page is a
 * SubmatchPlayersFragment given the tournament and that sub match as arguments.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.match.SubMatch;

import java.io.Serializable;

public class SubmatchPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

    final TournamentSubmatchPlayersActivity activity;

    public SubmatchPagerAdapter(final TournamentSubmatchPlayersActivity activity, final android.support.v4.app.FragmentManager fragmentManager) {
        super(fragmentManager);

        this.activity = activity;
    }

    // Number of pages: one per sub match
    @Override
    public int getCount() {
        // A missing match yields no pages rather than failing on the sub match list.
        if (activity.subMatch.getMatch() == null) {
            return 0;
        }

        return activity.subMatch.getMatch().getSubMatches().size();
    }

    // Page title: the sub match's schema name, or its number
    @Override
    public CharSequence getPageTitle(final int position) {
        if (position < activity.subMatch.getMatch().getSubMatches().size()) {
            String title = ((SubMatch)activity.subMatch.getMatch().getSubMatches().get(position)).getSchemaName();

            // An empty schema name falls back to the 1-based number, e.g. position 0 becomes "1".
            if (!TextUtils.isEmpty(title)) {
                return title;
            }

            return "" + (position + 1);
        }

        // Positions past the list get "page " plus the 1-based number, e.g. "page 4" for position
        // 3.
        return "page " + (position + 1);
    }

    // Page fragment for the sub match at the given position
    @Override
    public android.support.v4.app.Fragment getItem(final int position) {
        if (position < activity.subMatch.getMatch().getSubMatches().size()) {
            android.support.v4.app.Fragment fragment = new SubmatchPlayersFragment();

            Bundle args = new Bundle();
            args.putSerializable("tournament", activity.tournament);
            // The sub match is passed as Serializable, so each list element must implement it at
            // runtime or this cast fails.
            args.putSerializable("subMatch", (Serializable)activity.subMatch.getMatch().getSubMatches().get(position));

            fragment.setArguments(args);

            return fragment;
        }

        // An out-of-range position logs an error and returns an empty Fragment instead of
        // throwing.
        Log.e("TournamentSubmatchPlayersActivity", "invalid page in MatchPagerAdapter");

        return new android.support.v4.app.Fragment();
    }
}
