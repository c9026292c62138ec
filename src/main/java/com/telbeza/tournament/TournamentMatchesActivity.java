/*
 * Shows a tournament's matches day by day. A spinner of tournament days picks the day, and pages
 * of matches are loaded by DayMatchesLoadTask into a list with a loading footer. onCreate chooses
 * the first day from the startDate extra or from today. Each onResume copies the selected day into
 * startDate and reloads page 1. League tournaments also get a scroll listener for further pages,
 * and loadPage cancels any running task before starting the next one.
 */
package com.telbeza.tournament;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;

import app.drawer.ListConfig;

import com.telbeza.common.AppUtils;
import com.telbeza.sportapp.DateHolder;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;
import java.util.Date;

public class TournamentMatchesActivity extends TournamentParentActivity {
    /**
     * Set to the newest instance in onCreate and passed as the context to the adapters.
     */
    public static TournamentMatchesActivity activity;
    private DayMatchesLoadTask loadTask ;
    ListView listView;
    VisualArrayAdapter adapter;
    private Spinner daySpinner;
    /**
     * Read from the extras in onCreate, then overwritten by the selected day in onResume.
     */
    public Date startDate;
    View footerView ;
    /**
     * Starts true and is not changed in this class.
     */
    boolean hasMorePages = true;
    /**
     * Updated by loadPage to the page being requested.
     */
    int currentPage = 1;
    boolean skipNextSelection;

    // Returns the loading footer of the list, creating it on first use
    static View getFooterView(TournamentMatchesActivity matchesActivity, Context context) {
        // Created lazily and cached; onCreate uses the same field, so both paths share one footer
        // view.
        if (matchesActivity.footerView == null) {
            matchesActivity.footerView = VisualArrayAdapter.createLoadingView(context);
        }
        return matchesActivity.footerView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        readIntentExtras();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            // Absent key gives null, and the day is then chosen from today.
            startDate = (Date) extras.getSerializable("startDate");

        } else
            Log.w("MatchesActivity", "onCreate -> extras == null");

        setTitle(getString(R.string.matches));

        daySpinner = (Spinner) findViewById(R.id.DaySpinner);
        DayAdapter dayAdapter;

        // A null day list still yields an empty adapter, so the spinner always has one.
        if (tournament.getDays() == null)
            dayAdapter = new DayAdapter(activity, this, R.layout.spinner_item_day, new ArrayList());
        else
            dayAdapter = new DayAdapter(activity, this, R.layout.spinner_item_day, tournament.getDays());


        daySpinner.setAdapter(dayAdapter);

        if (tournament.getDays() != null && tournament.getDays().size() > 0) {

            DateHolder selectedDate;

            Date today = new Date();

            //Set today with the picked date
            if (startDate != null) today = startDate;

            int index;
            // Selects the first day whose formatted date equals the target or comes after it. With
            // days 10, 11 and 12 and a target of 11, index 1 is selected. When nothing matches,
            // index ends at the list size.
            for (index = 0; index < tournament.getDays().size(); index++) {
                selectedDate = tournament.getDays().get(index);

                if (AppUtils.formatLongDate(selectedDate.getDate()).equalsIgnoreCase(AppUtils.formatLongDate(today)) || selectedDate.getDate().after(today)) {
                    daySpinner.setSelection(index);
                    break;
                }
            }

            //If there is no selection, then pick for looking the past day if any
            if (startDate ==null && daySpinner.getSelectedItemPosition() <= 0) {
                // With days 10, 11 and 12 and today being 20, index ends at 3, lastIndex becomes
                // 2, and since day 12 is before today it is selected. If index 0 matched,
                // lastIndex stays 0 and that day is not before today, so the selection is kept.
                int lastIndex = index;
                lastIndex--;
                if (lastIndex < 0) lastIndex = 0;
                selectedDate = tournament.getDays().get(lastIndex);
                if (selectedDate.getDate().before(today))
                    daySpinner.setSelection(lastIndex);
            }
        }

        // Attached only after the initial selection has been made.
        daySpinner.setOnItemSelectedListener(new TournamentMatchesSelectionListener(this));

        adapter = new VisualArrayAdapter(activity, 0, new ArrayList<Object>());
        listView = (ListView) findViewById(R.id.matchesListView);

        if(footerView==null) footerView = VisualArrayAdapter.createLoadingView(activity);
        // The footer is added before setAdapter, since older Android versions reject addFooterView
        // once an adapter is set.
        listView.addFooterView(footerView);

        listView.setAdapter(adapter);                                           // set the adapter
        listView.setOnItemClickListener(new TournamentMatchesItemClickListener(this));
        // Only leagues page on scroll; other tournaments load page 1 only from this class.
        if(tournament.isLeague()) listView.setOnScrollListener(new MatchesPageChangeListener(this));

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
        lp.bottomMargin = sliderWidth;
        listView.setLayoutParams(lp);
    }


    /**
     * Cancels the previous load with interruption before starting the new one, so an older page
     * request does not keep running beside the new one.
     */
    public void loadPage(int page) {
        currentPage = page;
        if (loadTask != null) loadTask.cancel(true);
        loadTask = new DayMatchesLoadTask(this, null);
        loadTask.execute(page);
    }

    @Override
    public void onResume() {
        super.onResume();

        // With a valid selection, the selected day's date becomes startDate, and every resume
        // reloads from page 1.
        if(tournament!=null&&tournament.getDays()!=null&&tournament.getDays().size()>0&&daySpinner!=null&&daySpinner.getSelectedItemPosition()>=0)
        startDate = tournament.getDays().get(daySpinner.getSelectedItemPosition()).getDate();
        loadPage(1);
    }

    @Override
    protected ListConfig createLayoutSpec() {
        ListConfig appSettings = super.createLayoutSpec();
        appSettings.setWidth(R.layout.activity_tournament_matches);
        return appSettings;
    }
}
