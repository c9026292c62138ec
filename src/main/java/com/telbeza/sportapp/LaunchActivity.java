/*
 * Splash activity that decides how the app starts. onCreate reads the saved start page. onResume
 * then does one of three things: it asks a logged-in user with stored tournaments to sync
 * favourites, starts SplashLoadTask when the app is enabled, or opens the home list offline.
 * handleStartAction maps the saved start page to a screen and closes the splash.
 */
package com.telbeza.sportapp;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.telbeza.tennisTE.R;

import java.util.Calendar;

public class LaunchActivity extends FragmentActivity {

    LaunchActivity self;
    Calendar calendar;
    int startPage;
    protected ApplicationController app;
    private RelativeLayout splashLayout;

    @Override
    public void onResume() {
        super.onResume();

        // finish does not end this call, so a disabled app with nothing to sync still reaches the
        // last branch below, which opens the home list.
        if(!app.isEnabled())
            finish();

        if ((!app.isNetworkAvailable()))
            Toast.makeText(self, self.getString(R.string.nointernet), Toast.LENGTH_SHORT).show();

        // The sync dialog's buttons start SplashLoadTask themselves, so only one of these start
        // paths runs on each resume.
        if (app.isLoggedIn() && app.getLoginUser().hasStoredTournaments()) {
            SyncFavouritesDialog dialog = new SyncFavouritesDialog(this);
            dialog.show(getSupportFragmentManager(), "FavSync");
        } else if (app.isEnabled())
            new SplashLoadTask(this,null).execute();
        else
        {
            app.setEnabled(false);
            app.openTournamentListHome(self);
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = this;
        app = (ApplicationController) getApplicationContext();
        setContentView(R.layout.splashscreen);
        splashLayout = (RelativeLayout) this.findViewById(R.id.splashLayout);
        splashLayout.postInvalidate();
        // Gives 0 when nothing was saved, which falls to the default home list in
        // handleStartAction.
        startPage = app.getListCache().getIntValue("StartPage", 0);

    }

    /**
     * Called by SplashLoadTask (from the splash timer thread when a delay applies) with whether the
     * settings loaded. Without settings the app starts offline on the home list, as
     * DelayedStartTask does; otherwise the start page chosen in AppSettingsActivity opens.
     */
    void handleStartAction(Boolean settingsLoaded) {
        if (!settingsLoaded) {
            app.setEnabled(false);
            app.openTournamentListHome(self);
        } else {
            switch (startPage) {
                case 101: app.openMyMatches(self); break;
                case 102: app.openMyTournaments(self); break;
                case 103: app.openMyFavourites(self); break;
                case 201: app.openMostPopularTournaments(self); break;
                case 202: app.openLastVisitedTournaments(self); break;
                case 301: app.openLogin(self); break;
                default: app.openTournamentListHome(self);
            }
        }
        finish();
    }


}
