/*
 * Builds the settings screen: a start-page spinner whose choices depend on which sections the app
 * settings enable, plus a section of cache, push and test actions shown only to logged-in internal
 * users. The spinner reads and writes the int "StartPage" in the app's list cache, so the page
 * picked here is stored as its numeric key. The three button listeners are separate classes that
 * hold this activity and call back into its public click methods, which do the work.
 */
package com.telbeza.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import app.drawer.ListConfig;
import app.usermessage.PushSubscriptionTask;

import com.telbeza.common.SyncClient;
import com.telbeza.match.KeyValueAdapter;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.VisualNameTextView;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

public class AppSettingsActivity extends parentActivity {

    /**
     * Set in onCreate and used only there; its listener stores whichever entry the user picks.
     */
    private Spinner startPageSpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setActionBarTitle(getString(R.string.settings));
        startPageSpinner = (Spinner) findViewById(R.id.spinnerStartPage);
        // Each entry maps a numeric page key, kept as a String, to its shown label; the "-" entry
        // with key 0 is always first, and the others are added in a fixed order only when their
        // settings flag is on.
        ArrayList<AbstractMap.SimpleEntry> startPageLookup  = new ArrayList<AbstractMap.SimpleEntry>();
        startPageLookup.add(new AbstractMap.SimpleEntry(String.valueOf(0), "-"));
        if(ApplicationController.getSettings().getShowMyMatches()){
            startPageLookup.add(new AbstractMap.SimpleEntry(String.valueOf(101), getString(R.string.mymatches)));
        }
        if(ApplicationController.getSettings().getShowMyTournaments()){
            startPageLookup.add(new AbstractMap.SimpleEntry(String.valueOf(102), getString(R.string.mytournaments)));
        }
        if(ApplicationController.getSettings().getShowFavourites()){
            startPageLookup.add(new AbstractMap.SimpleEntry(String.valueOf(103), getString(R.string.favourites)));
        }
        if(ApplicationController.getSettings().getShowPopularTab()){
            startPageLookup.add(new AbstractMap.SimpleEntry(String.valueOf(201), getString(R.string.popular)));
        }
        if(ApplicationController.getSettings().getShowLastVisitedTab()){
            startPageLookup.add(new AbstractMap.SimpleEntry(String.valueOf(202), getString(R.string.lastvistedtournaments)));
        }
        if(ApplicationController.getSettings().getShowLogin()){
            startPageLookup.add(new AbstractMap.SimpleEntry(String.valueOf(301), getString(R.string.loginbuttontext)));
        }


        KeyValueAdapter kvAdapter = new KeyValueAdapter(this, startPageLookup );
        startPageSpinner.setAdapter(kvAdapter);
        startPageSpinner.setOnItemSelectedListener(new StartPageSelectedListener());
        //set default selected value
        int iSel = 0;
        // Finds the entry whose key equals the stored StartPage value; if none matches, for
        // example 103 stored but favourites now hidden, iSel stays 0 and the spinner shows "-".
        for (Object ob : startPageLookup) {
            AbstractMap.SimpleEntry se = (AbstractMap.SimpleEntry) ob;

            final String key = (String) se.getKey();
            if(key.equalsIgnoreCase(String.valueOf(app.getListCache().getIntValue("StartPage", 0)))){
                iSel = startPageLookup.indexOf(ob);
            }
        }
        startPageSpinner.setSelection(iSel);

        // Internal tools are wired up only for a logged-in internal user; otherwise the
        // sectionInternal layout keeps the visibility set in the layout file.
        if(app.isLoggedIn() && app.getLoginUser().isInternal()) {

            RelativeLayout rlIntenal =  (RelativeLayout) findViewById(R.id.sectionInternal);
            rlIntenal.setVisibility(View.VISIBLE);

            Button btnClearCache =  (Button) findViewById(R.id.btnClearCache);
            btnClearCache.setClickable(true);
            btnClearCache.setOnClickListener(new ClearCacheClickListener(this));

            Button btnUpdatePush =  (Button) findViewById(R.id.btnUpdatePush);
            btnUpdatePush.setClickable(true);
            btnUpdatePush.setOnClickListener(new UpdatePushClickListener(this));

            Button btnGo2TestMatch =  (Button) findViewById(R.id.btnGo2TestMatch);
            btnGo2TestMatch.setClickable(true);
            btnGo2TestMatch.setOnClickListener(new TestMatchClickListener(this));

            VisualNameTextView txtCapcha = (VisualNameTextView) findViewById(R.id.txtName);

            txtCapcha.setPrimaryName("p1F", "P1M", "P1LLLLL");
            txtCapcha.setSecondaryName("p2F", "P2M", "P2LLLLL");

        }


    }

    @Override
    protected ListConfig createLayoutSpec(){
        ListConfig listConfig = super.createLayoutSpec();
        // Hands this screen's layout resource to the config from the parent class through
        // setWidth.
        listConfig.setWidth(R.layout.activity_settings_appsettings);
        return listConfig;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private final class StartPageSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {

            Object selItem = parent.getItemAtPosition(selectedItemPosition);

            // Only SimpleEntry items, the type this screen's lookup list holds, are saved;
            // anything else is ignored.
            if (selItem.getClass() == AbstractMap.SimpleEntry.class) {


                AbstractMap.SimpleEntry se = (AbstractMap.SimpleEntry) selItem;
                int startPageId=0;
                final String key = (String) se.getKey();

                try {
                    // A key that fails to parse leaves startPageId at 0, so the stored value falls
                    // back to the "-" entry's key.
                    startPageId = Integer.parseInt(key);
                } catch(NumberFormatException nfe) {
                    // Handle parse error.
                    nfe.printStackTrace();
                }
                // Written under "StartPage", the same key onCreate reads to restore the spinner's
                // selection.
                app.getListCache().putInt(startPageId, "StartPage");


            }
        }


        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    @SuppressWarnings("unchecked")
    public void bntClearCacheClicked(View v){

        // A fresh client is created for this one call and released once the cache is cleared,
        // before the toast is shown.
        SyncClient syncClient = new SyncClient("");
        syncClient.clearCache();
        final String msg = "Cache Cleared!";
        syncClient.release();
        showToast(msg);

        // After clearing, a logged-in user's data is refreshed with refresh(true).
        if(app.isLoggedIn()){
            app.getLoginUser().refresh(true);
        }
    }

    @SuppressWarnings("unchecked")
    public void bntUpdatePushClicked(View v){

        // Checks again the same login and internal conditions that decide whether the button is
        // shown, before running the task.
        if(!app.isLoggedIn() || !app.getLoginUser().isInternal()) {
            showToast("invalid action");
            return;
        } else {


            PushSubscriptionTask updatePushTask = new PushSubscriptionTask();

            updatePushTask.execute();
            int res;
            try {
                // get() waits on the calling thread until the task finishes, so the toast shows
                // its final int result; if waiting is interrupted or the task throws, only a stack
                // trace is printed and no toast appears.
                res = updatePushTask.get();
                showToast("Result = " + res);

            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }




        }
    }

    public void btnGo2TestMatchClicked(View v){

    }

}
