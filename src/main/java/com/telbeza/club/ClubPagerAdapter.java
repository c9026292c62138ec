package com.telbeza.club;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telbeza.sportapp.ApplicationController;
import com.telbeza.tennisTE.R;

/**
 * Pager adapter displaying the lists of players of a club.
 */
public class ClubPagerAdapter extends FragmentPagerAdapter {

    public ClubPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Always two pages: men and women.
     */
    @Override
    public int getCount() {
        // Show 2 total pages.
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        Fragment fragment = new ClubPlayersFragment();
        Bundle args = new Bundle();
        // ClubPlayersFragment reads this "num" value as its page index.
        args.putInt("num", position);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return ApplicationController.getAppContext().getString(R.string.men);
            case 1:
                return ApplicationController.getAppContext().getString(R.string.women);
        }
        // Fallback title only; getCount() never allows a position beyond 1.
        return "OBJECT " + (position + 1);
    }
}
