/*
 * Supplies the three pages of TeamMatchActivity's pager (info, matches and statistics) and their
 * titles.
 */
package com.telbeza.match;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.telbeza.match.matchinfo.TeamMatchInfoFragment;
import com.telbeza.tennisTE.R;

public class TeamMatchPagerAdapter extends FragmentStatePagerAdapter {

    final TeamMatchActivity activity;

    public TeamMatchPagerAdapter(TeamMatchActivity teamMatchActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        activity = teamMatchActivity;
    }

    @Override
    public int getCount() {
        // The count is fixed at three, so the pager asks only for positions 0 to 2.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return activity.getString(R.string.info);
        } else if (position == 1) {
            return activity.getString(R.string.matches);
        } else if (position != 2) {
            // Fallback for any other position; for example, position 3 gives "page 4".
            return "page " + (position + 1);
        } else {
            return activity.getString(R.string.statistics);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to 2 get this empty Fragment.
        Fragment fragment = new Fragment();
        Bundle bundle = new Bundle();
        if (position != 0) {
            if (position == 1 || position == 2) {
                fragment = new TeamMatchPageFragment();
                bundle.putInt("page", position);
                fragment.setArguments(bundle);
            }
        } else {
            // The info page is built from the match and tournament the activity holds when this
            // page is requested. FragmentStatePagerAdapter may call getItem again after a page has
            // been destroyed.
            fragment = TeamMatchInfoFragment.newInstance(activity.match, activity.tournament);
        }
        return fragment;
    }
}
