/*
 * Pager adapter for the two-page tournaments screen: page 0 shows online entries and page 1 shows
 * played tournaments. Each getItem call creates a new TournamentListFragment that carries its
 * position under "num", which the fragment reads as its page index.
 */
package com.telbeza.myprofile;

import android.os.Bundle;

import com.telbeza.sportapp.ApplicationController;
import com.telbeza.tennisTE.R;

public class TournamentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter
{
   public TournamentPagerAdapter(android.support.v4.app.FragmentManager fm) { super(fm); }
   
   @Override public android.support.v4.app.Fragment getItem(int position) 
   {	// Called to instantiate the fragment for the given page.
       android.support.v4.app.Fragment fragment = new TournamentListFragment();
       Bundle args = new Bundle();
       args.putInt("num", position);
       fragment.setArguments(args);
       return fragment;
   }
   
   @Override public int getCount() { return 2; }
   
   @Override public CharSequence getPageTitle(int position) 
   {	switch (position)
   	{	case 0:
   		return ApplicationController.getAppContext().getString(R.string.onlineentries);
   	case 1:
   		return ApplicationController.getAppContext().getString(R.string.playedtournaments);
   	// Positions beyond the two pages get a one-based fallback, so position 2 gives "OBJECT 3".
   	default: return "OBJECT " + (position + 1);
   	}
   }
}
