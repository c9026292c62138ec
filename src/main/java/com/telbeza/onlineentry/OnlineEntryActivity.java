/*
 * Hosts the online entry flow as a ViewPager whose page 0 is the regulations fragment. onCreate
 * builds that fragment for the tournament, and static fields share it and the page count with
 * RegulationsPagerAdapter. The fragment calls nextPage through NextPageListener to move the pager
 * forward one page.
 */
package com.telbeza.onlineentry;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import app.drawer.ListConfig;
import com.telbeza.onlineentry.regulations.NextPageListener;
import com.telbeza.onlineentry.regulations.RegulationsFragment;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;

public class OnlineEntryActivity extends parentActivity implements NextPageListener {

    private ViewPager viewPager;
    private RegulationsPagerAdapter pagerAdapter;
    /**
     * Static so the adapter can hand it out for page 0; it must be set before the adapter is
     * attached to the pager.
     */
    static RegulationsFragment regulationsFragment;
    static int pageCount = 2;

    @Override
    public void nextPage() {
        // Moves one page on from the current item, for example from 0 to 1.
        int newPageIdx = viewPager.getCurrentItem()+1;
        if ( viewPager.getAdapter().getCount() >= newPageIdx )
            viewPager.setCurrentItem(newPageIdx);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.readIntentExtras();

        regulationsFragment = RegulationsFragment.newInstance(tournament);

        pagerAdapter = new RegulationsPagerAdapter(getSupportFragmentManager());

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected ListConfig createLayoutSpec() {
        ListConfig config = super.createLayoutSpec();
        config.setWidth(R.layout.activity_onlineentry_onlineentry);
        return config;
    }
}
