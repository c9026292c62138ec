/*
 * Supplies the two tabs of the draw screen, matches and then draw. Each tab is a fresh
 * TournamentPageFragment that learns which tab it is from the "page" argument.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.telbeza.tennisTE.R;

public class TournamentDrawPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

	final TournamentDrawActivity_NEW drawActivity;

    public TournamentDrawPagerAdapter(TournamentDrawActivity_NEW drawActivity, FragmentManager fm) {
        super(fm);
        this.drawActivity = drawActivity;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0 : return this.drawActivity.getString(R.string.matches);
            case 1 : return this.drawActivity.getString(R.string.draw);
            // Not reached with a count of two; it numbers from one, so position 2 would read "page
            // 3".
            default : return new StringBuilder("page ").append(position+1).toString();
        }
    }

    @Override
    public Fragment getItem(int position) {
        // The page index travels in the fragment arguments, which the state adapter keeps when it
        // destroys and rebuilds pages.
        Fragment fragment = new TournamentPageFragment();
        Bundle b = new Bundle();
        b.putInt("page", position);
        fragment.setArguments(b);
        return fragment;
    }
}
