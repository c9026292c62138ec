/*
 * Pages through the players of each submatch of a team match and opens on the page of the submatch
 * it was started with. The static instance points at the most recently created screen.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import app.drawer.ListConfig;
import com.telbeza.tennisTE.R;

/**
 * Players per submatch of a team match, one page each (extras tournament, subMatch); opens on the
 * page of the given submatch.
 */
public class TournamentSubmatchPlayersActivity extends TournamentParentActivity {

    public static TournamentSubmatchPlayersActivity instance;
    ViewPager pager;
    SubmatchPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setActionBarTitle(getString(R.string.players));

        pagerAdapter = new SubmatchPagerAdapter(this, getSupportFragmentManager());
        pager = (ViewPager) findViewById(R.id.pager);
        // The adapter is set before setCurrentItem so the pages exist when the position is chosen.
        pager.setAdapter(pagerAdapter);
        // A submatch without a parent match leaves the pager on page 0.
        if (subMatch.getMatch() != null) {
            int position = subMatch.getMatch().getSubMatches().indexOf(subMatch);
            // indexOf gives -1 when the submatch is not in its match's list and 0 for the first
            // one. Both leave the pager on the first page, so only positions from 1 up move it.
            if (position > 0) {
                pager.setCurrentItem(position);
            }
        }

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) pager.getLayoutParams();
        lp.bottomMargin = sliderWidth;
        pager.setLayoutParams(lp);
    }

    @Override
    protected ListConfig createLayoutSpec() {
        ListConfig spec = super.createLayoutSpec();
        spec.setWidth(R.layout.activity_tournament_submatchplayers);
        return spec;
    }
}
