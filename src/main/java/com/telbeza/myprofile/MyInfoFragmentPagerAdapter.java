/*
 * Supplies tab pages for a view pager from the static list MyInfoActivity_New.tabIds, which maps
 * each pager position to a page number. Each page is a MyInfoSectionFragment given that number
 * under "num". It is created once per position and kept in a map, so later calls return the same
 * instance.
 */
package com.telbeza.myprofile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import java.util.HashMap;

public class MyInfoFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Keys are the position as a string, e.g. position 2 is stored under "2".
     */
    private HashMap fragments = new HashMap();

    public MyInfoFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return MyInfoActivity_New.tabIds.size();
    }

    @Override
    public Fragment getItem(int position) {
        if (!fragments.containsKey("" + position)) {
            // If tabIds holds [0, 2], position 1 gives page number 2, so content and title follow
            // tabIds rather than the position.
            int pageNumber = (Integer) MyInfoActivity_New.tabIds.get(position);
            Fragment fragment = new MyInfoSectionFragment();
            Bundle args = new Bundle();
            args.putInt("num", (int) pageNumber);
            fragment.setArguments(args);
            fragments.put("" + position, fragment);
            Log.i("MyInfoActivity_New", "Not found in hashmap");
            return fragment;
        } else {
            Log.i("MyInfoActivity_New", "returning fragment from hashmap");

            return (Fragment) fragments.get("" + position);
        }
    }

    @Override
    public CharSequence getPageTitle(int p) {
        return MyInfoSectionFragment.pageTitle((int) (Integer) MyInfoActivity_New.tabIds.get(p));
    }
}
