/*
 * Loads a draw's matches for the draw activity and shows them in a view pager. The match list is
 * built off the UI thread; the activity's drawItems are then refilled and a new
 * TournamentDrawPagerAdapter is attached to the pager view.
 */
package com.telbeza.tournament;

import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.telbeza.tennisTE.R;

import java.util.ArrayList;

/* package */ class DrawLoadTask extends AsyncTask<Void, Void, ArrayList> {

    final TournamentDrawActivity_NEW activity;

    /* package */ DrawLoadTask(final TournamentDrawActivity_NEW activity, final LoadTaskToken token) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        activity.showProgress();
    }

    @Override
    protected ArrayList doInBackground(final Void... params) {
        // Build the matches here; drawItems is replaced on the UI thread.
        return new ArrayList(activity.draw.getDrawMatches2());
    }

    @Override
    protected void onPostExecute(final ArrayList result) {
        //Clear the drawItems
        activity.drawItems.clear();

        // drawItems is filled before the pager adapter is created and attached, so the new pages
        // see the new matches.
        activity.drawItems.addAll(result);

        activity.activity2 = new TournamentDrawPagerAdapter(activity, activity.getSupportFragmentManager());

        activity.viewPager = (ViewPager)activity.findViewById(R.id.pager);
        activity.viewPager.setAdapter(activity.activity2);
        activity.viewPager.setVisibility(View.VISIBLE);

        activity.hideProgress();
    }
}
