/*
 * Tournament home for the single-tournament build. readIntentExtras falls back to the
 * application's current tournament, and the reload button downloads the overview again.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.view.View;

import app.drawer.ListConfig;
import com.telbeza.tennisTE.R;

/**
 * Home of the single-tournament build: the tournament the app loaded (or the one chosen in
 * TournamentSingleListActivity) with the parent screen's header and buttons.
 */
public class TournamentSingleActivity extends TournamentParentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.btnReload).setOnClickListener(new TournamentSingleReloadClickListener(this));
    }

    // Opened without extras, so the tournament comes from the application.
    @Override
    public void readIntentExtras() {
        // Extras are read first, so a tournament passed in the intent wins over the application's
        // current one.
        super.readIntentExtras();
        if (tournament == null) {
            tournament = app.getCurrentTournament();
        }
    }

    /**
     * Downloads the tournament overview again and refreshes header and buttons.
     */
    public void reload(View v) {
        // Without a tournament the reload does nothing. Otherwise its code is the only input the
        // task gets.
        if (tournament != null) {
            new TournamentOverviewTask(this).execute(tournament.getCode());
        }
    }

    @Override
    protected ListConfig createLayoutSpec() {
        ListConfig spec = super.createLayoutSpec();
        spec.setWidth(R.layout.activity_tournament_single);
        return spec;
    }
}
