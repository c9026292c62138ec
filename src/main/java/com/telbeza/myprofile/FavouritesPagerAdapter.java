package com.telbeza.myprofile;

import android.os.Bundle;
import android.support.v4.app.A;
import android.support.v4.app.U;
import android.support.v4.app.q;
import android.util.Log;

import java.util.HashMap;

public class FavouritesPagerAdapter extends U {
    private HashMap fragments = new HashMap();

    public q c(int i) {
        if (this.fragments.containsKey("" + i)) {
            Log.i("MyFavAct", "returning fragment from hashmap");
            return (q) this.fragments.get("" + i);
        }
        int num = ((Integer) MyFavouritesActivity.favouriteCategories.get(i)).intValue();
        q favouriteListFragment = new FavouriteListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("num", num);
        favouriteListFragment.m(bundle);
        this.fragments.put("" + i, favouriteListFragment);
        Log.i("MyFavAct", "Not found in hashmap");
        return favouriteListFragment;
    }

    public FavouritesPagerAdapter(A a) {
        super(a);
    }

    public int a() {
        return MyFavouritesActivity.favouriteCategories.size();
    }

    public CharSequence a(int i) {
        return FavouriteListFragment.getTitle(((Integer) MyFavouritesActivity.favouriteCategories.get(i)).intValue());
    }
}
