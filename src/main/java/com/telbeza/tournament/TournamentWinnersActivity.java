/*
 * Shows the winners of the parent activity's tournament in one list. onCreate starts the list with
 * an empty backing list and adapter, adds a row click listener, raises the bottom margin by
 * sliderWidth, and only then starts WinnersLoadTask, so the adapter exists before any load.
 * createLayoutSpec adds this screen's layout resource to the parent's spec.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import app.drawer.ListConfig;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

/**
 * Winners per event, loaded by WinnersLoadTask.
 */
public class TournamentWinnersActivity extends TournamentParentActivity {

    /**
     * Set to the newest instance in every onCreate and not cleared in this class.
     */
    public static TournamentWinnersActivity instance;
    ArrayList winners;
    VisualArrayAdapter winnersAdapter;
    ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setActionBarTitle(getString(R.string.winners));

        // WinnersLoadTask refills this list in place.
        winners = new ArrayList();
        winnersAdapter = new VisualArrayAdapter(this, 0, winners);
        listView = (ListView) findViewById(R.id.ListView);
        listView.setAdapter(winnersAdapter);
        listView.setOnItemClickListener(new WinnerItemClickListener(this));

        // The margin keeps the bottom of the list clear by sliderWidth; the cast needs margin
        // layout params.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
        lp.bottomMargin = sliderWidth;
        listView.setLayoutParams(lp);

        // One load per onCreate, given this screen, a null second argument and the tournament as
        // its only parameter.
        new WinnersLoadTask(this, null).execute(new TournamentSummary[]{tournament});
    }

    @Override
    protected ListConfig createLayoutSpec() {
        ListConfig spec = super.createLayoutSpec();
        spec.setWidth(R.layout.activity_tournament_listviewactivity);
        return spec;
    }
}
