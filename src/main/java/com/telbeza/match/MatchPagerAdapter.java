/*
 * Supplies the pages of a ViewPager on the match edit screen. Page 0 shows the activity's team
 * selection layout, page 1 shows its score entry layout, and any further page shows a placeholder
 * TextView with its position. Each page's view is itself returned as the page key;
 * isViewFromObject matches it by identity and destroyItem removes it from the container.
 */
package com.telbeza.match;

import android.graphics.Color;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbeza.tennisTE.R;

class MatchPagerAdapter extends PagerAdapter {

    final MatchEditActivity activity;

    MatchPagerAdapter(MatchEditActivity activity, PageChangeKeyboardHider listener) {
        this.activity = activity;
    }

    // page title
    @Override
    public CharSequence getPageTitle(int p) {

        // Titles are looked up through the static MatchEditActivity.currentActivity; positions
        // past 1 get a plain title such as "Page2".
        switch (p) {
        case 0:
            return (MatchEditActivity.currentActivity.getString(R.string.players));

        case 1:
            return (MatchEditActivity.currentActivity.getString(R.string.result));

        default:
            return ("Page" + p);
        }
    }

    // page count
    @Override
    public int getCount() {
        // The page count follows MatchEditActivity.teamCount, so a value above 2 adds placeholder
        // pages and a value below 2 leaves out the score entry page.
        return (MatchEditActivity.teamCount);
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        return (v == o);
    }

    // create the page at the given position
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        if ( position == 0 ) {

            // The same layout object is added each time this page is created, so destroyItem must
            // have removed it first; a view that already has a parent makes addView throw
            // IllegalStateException.
            container.addView(activity.teamSelectLayout, position);
            return (activity.teamSelectLayout);

        } else if ( position == 1 ) {

            container.addView(activity.scoreEntryLayout, position);
            return (activity.scoreEntryLayout);

        } else {

            TextView tv = new TextView(MatchEditActivity.currentActivity);
            tv.setText("" + position);
            tv.setTextColor(Color.BLACK);
            tv.setTextSize(30);

            container.addView(tv, position);
            return (tv);
        }
    }

    // remove the page at the given position
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    @Override
    public Parcelable saveState() {
        // Returning null keeps no adapter state, and restoreState ignores whatever it is given.
        return (null);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        return;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        return;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        return;
    }
}
