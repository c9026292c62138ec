/*
 * Pager adapter with a single page, the player search. getItem builds a new SelectPlayerFragment
 * on each call and passes it the activity's club team, tournament and sub-match through arguments.
 */
package com.telbeza.matchEdit;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.telbeza.tennisTE.R;

public class AddPlayerPagerAdapter extends FragmentStatePagerAdapter {
    final AddPlayerActivity activity;

    public AddPlayerPagerAdapter(AddPlayerActivity ctx, FragmentManager fm) {
        super(fm);
        activity = ctx;
    }

    @Override
    public int getCount() {
        // Only position 0 exists, so the default branches below are fallbacks.
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return activity.getString(R.string.searchplayer);
            default:
                // Fallback titles count from 1, so position 2 gives "page 3".
                return "page " + (position + 1);
        }
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0: {
                fragment = new SelectPlayerFragment();
                final Bundle data = new Bundle();
                data.putSerializable("clubTeam", activity.clubTeam);
                data.putSerializable("tournament", activity.tournament);
                data.putSerializable("subMatch", activity.subMatch);
                fragment.setArguments(data);
                return fragment;
            }
            default: {
                Log.e(AddPlayerActivity.TAG, "invalid page in AddPlayerPagerAdapter");
                // An unknown position gets an empty fragment and a logged error instead of an
                // exception.
                return new Fragment();
            }
        }
    }
}
