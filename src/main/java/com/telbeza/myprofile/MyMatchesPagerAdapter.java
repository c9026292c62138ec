/*
 * Supplies the two pages of the matches pager. Each page is a MyMatchesFragment whose "num"
 * argument equals its position. Fragments are cached in a map keyed by the position as a string,
 * so getItem returns the same instance on every call. RefreshMatchesTask depends on this to reach
 * the live fragments.
 */
package com.telbeza.myprofile;

import android.os.Bundle;
import android.util.Log;

import com.telbeza.sportapp.ApplicationController;
import com.telbeza.tennisTE.R;

import java.util.HashMap;

public class MyMatchesPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	private HashMap fragments;
	
    public MyMatchesPagerAdapter(android.support.v4.app.FragmentManager fm) {
        super(fm);
        fragments = new HashMap();
    }

    @Override
    public android.support.v4.app.Fragment getItem(int i) {
    	// The key is the position as text, for example "0". The first call creates and stores the
    	// fragment; later calls return the stored one.
    	if(!fragments.containsKey(""+i)) {
    		android.support.v4.app.Fragment fragment = new MyMatchesFragment();
        	Bundle args = new Bundle();
        	args.putInt("num", i); // Our object is just an integer :-P
        	fragment.setArguments(args);
        	
        	fragments.put(""+i, fragment);
        	
        	Log.i("MyFavAct", "Not found in hashmap");
        	
        	return fragment;
    	}
    	else {
    		Log.i("MyFavAct", "returning fragment from hashmap");
        	return (android.support.v4.app.Fragment) fragments.get(""+i);
    	}
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
        	case 0:
        		return ApplicationController.getAppContext().getString(R.string.upcomingmatches);
        	case 1:
        		return ApplicationController.getAppContext().getString(R.string.playedMatches);
        }

        // Only positions 0 and 1 have real titles; any other position falls back to "OBJECT n",
        // for example position 2 gives "OBJECT 3".
        return "OBJECT " + (position + 1);
    }
    
    
}
