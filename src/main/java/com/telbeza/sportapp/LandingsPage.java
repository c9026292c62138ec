/*
 * Home screen with a search field, a login button and a sectioned list filled by LandingsLoadTask.
 * onCreate wires the search button, the keyboard search action, the login button and list clicks
 * to helper listeners. Those listeners call back into this page through its self and app fields.
 * onResume refreshes the login button and reloads the list.
 */
package com.telbeza.sportapp;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.telbeza.tennisTE.R;

import app.drawer.ListConfig;

public class LandingsPage extends parentActivity {
    ListView listView;
    /**
     * Same object as this; the listener classes reach the activity and its app through these
     * package-private fields.
     */
    LandingsPage self;
    ApplicationController app;
    private EditText searchText;
    private Button loginButton;
    private ImageButton searchButton;

    /**
     * League-only apps search clubs and other apps search tournaments, both with the field's
     * current text.
     */
    public void loadSearch(View view) {
        if (ApplicationController.getSettings().isLeagueOnlyApp())
            app.openSearchClubs(this, searchText.getText().toString());
        else
            app.openTournamentSearch(this, searchText.getText().toString());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = this;
        app = (ApplicationController)ApplicationController.getAppContext();
        // Keeps the soft keyboard closed when the page opens, even though the page has a search
        // field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setActionBarTitle(getString(R.string.home));

        searchButton = (ImageButton) findViewById(R.id.btnSearch);
        searchButton.setOnClickListener(new SearchClickListener(this));

        loginButton = (Button) findViewById(R.id.btnLogin);
        loginButton.setOnClickListener(new LoginClickListener(this));

        listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(new LandingsItemClickListener(this));

        searchText = (EditText) findViewById(R.id.txtSearchQuery);
        searchText.setOnEditorActionListener(new LandingsEditorActionListener(this));

        if (ApplicationController.getSettings().isLeagueOnlyApp() )
            searchText.setHint(getString(R.string.searchclub));
        else
            searchText.setHint(getString(R.string.searchtournaments));

        new LandingsLoadTask(this,null).execute("");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The login button is shown only to guests.
        if (app.isLoggedIn())
            loginButton.setVisibility(View.GONE);
        else
            loginButton.setVisibility(View.VISIBLE);

        // Reloading on each resume makes the logged-in and guest sections follow the current login
        // state, for example after returning from login.
        new LandingsLoadTask(this,null).execute("");
    }


    @Override
    protected ListConfig createLayoutSpec() {
        ListConfig builder = super.createLayoutSpec();
        builder.setWidth(R.layout.activity_landingspage);
        return builder;
    }

}
