/*
 * Shows the standings of one draw. After the parent reads the intent extras, the header gets the
 * draw's display name and a won–draw–lost column caption. The list gets a click listener and a
 * bottom margin, and a DrawStandingsTask is started to fill it.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.drawer.ListConfig;

import com.telbeza.tennisTE.R;

public class TournamentDrawStandingsActivity extends TournamentParentActivity {

    TournamentDrawStandingsActivity activity;
    ListView listView;
   private TextView headerTitleView, headerMatchesView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Runs before draw is read for the header below.
        readIntentExtras();
        setTitle(getString(R.string.standings));

        headerTitleView = (TextView) findViewById(R.id.txtHeaderTitle);
        // An empty or null display name leaves the header with its layout text.
        if (!TextUtils.isEmpty(draw.getDisplayName()))
            headerTitleView.setText(draw.getDisplayName());

        activity.setTitle(activity.getString(R.string.standings));
        listView = (ListView) findViewById(R.id.standingsListView);

        listView.setOnItemClickListener(new DrawStandingsItemClickListener(this));

        headerMatchesView = (TextView) findViewById(R.id.txtHeaderMatches);
        // With short strings "W", "D" and "L" the caption reads "W - D - L".
        headerMatchesView.setText(String.format("%s - %s - %s",
                getString(R.string.wonShort), getString(R.string.drawShort), getString(R.string.lostShort)));

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
        // Leaves sliderWidth pixels free below the list; the same margin is applied in each list
        // screen of this package.
        lp.bottomMargin = sliderWidth;
        listView.setLayoutParams(lp);


        // Started last, after the listener and layout are in place.
        new DrawStandingsTask(this, null).execute();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected ListConfig createLayoutSpec() {
        ListConfig appSettings = super.createLayoutSpec();
        appSettings.setWidth(R.layout.activity_tournament_drawstandings);
        return appSettings;
    }
}
