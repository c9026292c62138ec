/*
 * Supplies the online entry pages: the shared regulations fragment at position 0 and a new empty
 * Fragment at any other position. The page count comes from OnlineEntryActivity.pageCount.
 */
package com.telbeza.onlineentry;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telbeza.sportapp.ApplicationController;
import com.telbeza.tennisTE.R;

public class RegulationsPagerAdapter extends FragmentPagerAdapter {

    public RegulationsPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return OnlineEntryActivity.pageCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Page 0 gets the localised regulations title; any other page gets a label such as page:
        // 1.
        return position == 0 ? ApplicationController.getAppContext().getString(R.string.regulations) : "page: " + position;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return OnlineEntryActivity.regulationsFragment;

        }
        return  new Fragment();
    }
}
