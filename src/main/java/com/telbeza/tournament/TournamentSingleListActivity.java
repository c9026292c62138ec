/*
 * Lists the tournaments of the single-tournament build. The first load on create and a reload on
 * request both run TournamentListLoadTask, and choosing an entry stores it in the application
 * before its home opens.
 */
package com.telbeza.tournament;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import app.drawer.ListConfig;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;

/**
 * List home of the single-tournament build: the popular tournaments with the selected one first;
 * choosing one makes it the app's tournament and opens its home.
 */
public class TournamentSingleListActivity extends parentActivity {

    Activity activity;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setActionBarTitle(getString(R.string.tournaments));

        listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(new SingleListItemClickListener(this));
        findViewById(R.id.btnReload).setOnClickListener(new SingleListReloadClickListener(this));

        // The first load passes false and reload passes true; this flag is the task's only
        // argument.
        new TournamentListLoadTask(this, null).execute(false);
    }

    public void reload(View v) {
        new TournamentListLoadTask(this, null).execute(true);
    }

    void selectTournament(TournamentSummary t) {
        // The tournament is set before the home opens. This order matters for a home that reads
        // the current tournament, as TournamentSingleActivity does when it has no extras.
        app.setCurrentTournament(t);
        app.openTournamentHome(this);
    }

    @Override
    protected ListConfig createLayoutSpec() {
        ListConfig config = super.createLayoutSpec();
        config.setWidth(R.layout.activity_tournament_singlelist);
        return config;
    }
}
