/*
 * Pager adapter giving one FavouriteListFragment tab per entry of
 * MyFavouritesActivity.favouriteCategories, with the tab title and the fragment's "num" argument
 * both taken from that entry.
 */
package com.telbeza.myprofile;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.util.Log;

import java.util.HashMap;

public class FavouritesPagerAdapter extends FragmentPagerAdapter {
    /**
     * Fragments keyed by position as a string, so position 2 is stored under "2" and later getItem
     * calls for it return the same instance.
     */
    private HashMap fragments = new HashMap();

    public Fragment getItem(int i) {
        if (this.fragments.containsKey("" + i)) {
            Log.i("MyFavAct", "returning fragment from hashmap");
            return (Fragment) this.fragments.get("" + i);
        }
        // The category value at this position, not the position itself, goes into the "num"
        // argument.
        int num = ((Integer) MyFavouritesActivity.favouriteCategories.get(i)).intValue();
        Fragment favouriteListFragment = new FavouriteListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("num", num);
        favouriteListFragment.setArguments(bundle);
        this.fragments.put("" + i, favouriteListFragment);
        Log.i("MyFavAct", "Not found in hashmap");
        return favouriteListFragment;
    }

    public FavouritesPagerAdapter(FragmentManager a) {
        super(a);
    }

    /**
     * The tab count follows the static category list, while cached fragments stay keyed by
     * position.
     */
    public int getCount() {
        return MyFavouritesActivity.favouriteCategories.size();
    }

    public CharSequence getPageTitle(int i) {
        return FavouriteListFragment.getTitle(((Integer) MyFavouritesActivity.favouriteCategories.get(i)).intValue());
    }
}
