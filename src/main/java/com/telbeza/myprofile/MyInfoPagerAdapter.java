/*
 * Feeds a view pager with four profile pages. Each is a new MyInfoPageFragment told its position
 * under "page" and titled from the host activity's string resources. As a state pager adapter it
 * may drop off-screen pages and call getItem again, which simply builds a fresh fragment.
 */
package com.telbeza.myprofile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.telbeza.tennisTE.R;

public class MyInfoPagerAdapter extends FragmentStatePagerAdapter {
    final MyInfoActivity activity;

    public MyInfoPagerAdapter(MyInfoActivity activity,  FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Must match the pages MyInfoPageFragment handles, 0 to 3.
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch(position) {
            case 0:
                return activity.getString(R.string.personal);
            case 1:
                return activity.getString(R.string.address);
            case 2:
                return activity.getString(R.string.contact);
            case 3:
                return activity.getString(R.string.sport);
        }


        // Reached only for positions beyond 3, e.g. 4 gives "page 5".
        return "page " + (position + 1);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new MyInfoPageFragment();
        Bundle args = new Bundle();
        args.putInt("page", position);
        fragment.setArguments(args);
        return fragment;
    }
}
