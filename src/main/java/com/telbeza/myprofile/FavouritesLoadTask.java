/*
 * Loads the logged-in user's favourites off the main thread and pours them into the six lists
 * owned by MyFavouritesActivity, then refreshes that screen. onPreExecute shows progress,
 * doInBackground gathers one list per favourite kind from the login user, and onPostExecute, on
 * the main thread, clears and refills the activity's lists. It then builds the pager adapter on
 * the first run, notifies every list adapter and stops each tab's refresh spinner. All state lives
 * in the activity, and this task only writes to it.
 */
package com.telbeza.myprofile;

import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;

import com.telbeza.sportapp.SwipeListFragment;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

class FavouritesLoadTask extends AsyncTask<Boolean, Void, ArrayList> {
    /**
     * Activity whose lists, adapters and pager this task fills; it is held for the task's whole
     * life.
     */
    final MyFavouritesActivity activity;

    FavouritesLoadTask(MyFavouritesActivity myFavouritesActivity, EmptyHolder emptyHolder) {
        this.activity = myFavouritesActivity;
    }

    /**
     * execute must receive at least one Boolean, because boolArr[0] is read unguarded. It reaches
     * only getFavouritePlayers, and every other kind is requested with false. With no login user
     * or an empty profile code the result is empty, and onPostExecute then reaches its default
     * case.
     */
    protected ArrayList doInBackground(Boolean... boolArr) {
        ArrayList arrayList = new ArrayList();
        if (this.activity.app.getLoginUser() == null || TextUtils.isEmpty(this.activity.app.getLoginUser().getProfileCode())) {
            Log.e("MyFavouritesActivity", "User is not logged in or profilecode is empty");
        } else {
            boolean z = boolArr[0];
            // Order matters: entries 0 to 5 become favouriteItems, firstList, secondList,
            // thirdList, fourthList and fifthList in onPostExecute, so players land in
            // favouriteItems and teams in fifthList.
            arrayList.add(this.activity.app.getLoginUser().getFavouritePlayers(z));
            arrayList.add(this.activity.app.getLoginUser().getFavouriteDraws(false));
            arrayList.add(this.activity.app.getLoginUser().getFavouriteTournaments(false));
            arrayList.add(this.activity.app.getLoginUser().getFavouriteClubsNew(false));
            arrayList.add(this.activity.app.getLoginUser().getFavouriteClubs(false));
            arrayList.add(this.activity.app.getLoginUser().getFavouriteTeams(false));
        }
        return arrayList;
    }

    protected void onPostExecute(ArrayList arrayList) {
        ArrayList arrayList2 = arrayList;
        // All six lists are cleared first, so a reload with fewer or no results leaves no stale
        // entries.
        this.activity.thirdList.clear();
        this.activity.secondList.clear();
        this.activity.firstList.clear();
        this.activity.favouriteItems.clear();
        this.activity.fourthList.clear();
        this.activity.fifthList.clear();
        ArrayList arrayList3;
        // Cases fall through so that every returned list is copied.
        switch (arrayList2.size()) {
            // Any entry may be null, which leaves its list empty. For example, a size of 3 enters
            // at case 3 and fills secondList, firstList and favouriteItems only.
            case 6:
                arrayList3 = (ArrayList) arrayList2.get(5);
                if (arrayList3 != null) {
                    this.activity.fifthList.addAll(arrayList3);
                }
            case 5:
                arrayList3 = (ArrayList) arrayList2.get(4);
                if (arrayList3 != null) {
                    this.activity.fourthList.addAll(arrayList3);
                }
            case 4:
                arrayList3 = (ArrayList) arrayList2.get(3);
                if (arrayList3 != null) {
                    this.activity.thirdList.addAll(arrayList3);
                }
            case 3:
                arrayList3 = (ArrayList) arrayList2.get(2);
                if (arrayList3 != null) {
                    this.activity.secondList.addAll(arrayList3);
                }
            case 2:
                arrayList3 = (ArrayList) arrayList2.get(1);
                if (arrayList3 != null) {
                    this.activity.firstList.addAll(arrayList3);
                }
            case 1:
                arrayList3 = (ArrayList) arrayList2.get(0);
                if (arrayList3 != null) {
                    this.activity.favouriteItems.addAll(arrayList3);
                    break;
                }
                // Also reached when entry 0 is null, leaving favouriteItems empty.
                break;
            // Any other size, including 0 when nobody is logged in, only logs, and every list
            // stays cleared.
            default:
                Log.e("MyFavouritesActivity", "Invalid nr of favourites returneds");
                break;
        }
        // The adapter and pager are looked up only on the first completed load and reused later.
        // The pager receives this adapter only if it has none yet.
        if (this.activity.tabAdapter == null) {
            this.activity.tabAdapter = new FavouritesPagerAdapter(this.activity.getSupportFragmentManager());
            this.activity.favouritesPager = (ViewPager) this.activity.findViewById(R.id.pager);
            if (this.activity.favouritesPager.getAdapter() == null) {
                this.activity.favouritesPager.setAdapter(this.activity.tabAdapter);
            }
        }
        // The six adapters must already exist on the activity or these calls throw; notifying
        // after the refill makes each list redraw its new contents.
        this.activity.favouritesAdapter.notifyDataSetChanged();
        this.activity.firstListAdapter.notifyDataSetChanged();
        this.activity.secondListAdapter.notifyDataSetChanged();
        this.activity.thirdListAdapter.notifyDataSetChanged();
        this.activity.fourthListAdapter.notifyDataSetChanged();
        this.activity.fifthListAdapter.notifyDataSetChanged();
        this.activity.hideProgress();
        // getItem returns the adapter's cached fragment for each position, creating it if needed,
        // so every tab's spinner is switched off. A fragment whose refresh layout is not yet
        // created only logs.
        for (int i = 0; i < this.activity.tabAdapter.getCount(); i++) {
            SwipeListFragment favouriteListFragment = (FavouriteListFragment) this.activity.tabAdapter.getItem(i);
            if (favouriteListFragment.getRefreshLayout() != null) {
                favouriteListFragment.setRefreshing(false);
            } else {
                Log.e("SwipeRefreshListFragment", "SwiperRefreshLayout empty");
            }
            Log.i("MyFavAct", "OnRefresh for item: " + i);
        }
    }

    /**
     * Runs on the main thread before doInBackground, so progress shows while favourites load;
     * hideProgress in onPostExecute ends it.
     */
    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.showProgress();
    }
}
