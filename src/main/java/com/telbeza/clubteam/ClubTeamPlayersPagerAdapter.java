package com.telbeza.clubteam;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telbeza.sportapp.ApplicationController;
import com.telbeza.tennisTE.R;

/**
 * A PagerAdapter that provides the contents for each page in the ClubTeamPlayersActivity.
 * The same ClubTeamPlayersFragment is used, but its arguments differ, allowing the fragment
 * to show different data.
 */
public class ClubTeamPlayersPagerAdapter extends FragmentPagerAdapter {
    /**
     * Creates a new fragment on every call. The position is passed as "num" so the fragment can
     * pick its list.
     */
    @Override
    public Fragment getItem(int i) {
        // Determine the fragment to use based on the index.
        // position 0 is 'Men', position 1 is 'Women'
        Fragment fragment = new ClubTeamPlayersFragment();
        Bundle args = new Bundle();
        args.putInt("num", i);
        fragment.setArguments(args);
        return fragment;
    }

    public ClubTeamPlayersPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Always two pages, men and women.
     */
    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return ApplicationController.getAppContext().getString(R.string.men);
            case 1:
                return ApplicationController.getAppContext().getString(R.string.women);
            // Not reached while getCount is 2. The label uses position plus one, so position 2
            // would end in 3.
            default:
                return "OBJECT " + (position + 1);
        }
    }
}
