/*
 * Acts as the app's Application object: it holds process-wide state (the static context, the
 * current user profile, the current tournament, the visit tracker and a lazily made list cache),
 * and other screens call it to navigate. onCreate runs first, storing the context and loading
 * local settings and the stored login. initAppSettings then overwrites AppSettings from the
 * APPINIT server response and, in a tournament app, downloads the current tournament. The build
 * and open methods choose a target activity from AppSettings and the tournament type, and every
 * open method starts it from the application context with FLAG_ACTIVITY_NEW_TASK. isLoggedIn and
 * getLoginUser report login state, and a session the server marks invalid starts LogoutTask
 * through loadInitialData.
 */
package com.telbeza.sportapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import app.util.RequestFactory;
import app.usermessage.UserMessage;

import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;
import com.telbeza.match.MatchStatisticsActivity;
import com.telbeza.match.TeamMatch;
import com.telbeza.match.TeamMatchActivity;
import com.telbeza.myprofile.LoginActivity;
import com.telbeza.myprofile.MyFavouritesActivity;
import com.telbeza.myprofile.MyInfoActivity_New;
import com.telbeza.myprofile.MyMatchesActivity;
import com.telbeza.myprofile.MyMessagesActivity_New;
import com.telbeza.myprofile.MySubscriptionsActivity;
import com.telbeza.myprofile.MyTournamentsActivity;
import com.telbeza.myprofile.UserProfile;
import com.telbeza.news.NewsActivity;
import com.telbeza.ranking.RankingsActivity;
import com.telbeza.search.SearchClubAndLeagueActivity;
import com.telbeza.search.SearchPlayerActivity;
import com.telbeza.search.SearchTournamentsActivity;
import com.telbeza.settings.AppSettingsActivity;
import com.telbeza.social.TwitterNewActivity;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentDrawActivity_NEW;
import com.telbeza.tournament.TournamentDrawOverviewActivity;
import com.telbeza.tournament.TournamentMatchPlayersActivity;
import com.telbeza.tournament.TournamentSingleActivity;
import com.telbeza.tournament.TournamentSingleListActivity;
import com.telbeza.tournament.TournamentSummary;
import com.telbeza.tournament.draw.Draw;
import com.telbeza.tournaments.LastVisitedTournamentsActivity;
import com.telbeza.tournaments.LivescoreTournamentsActivity;
import com.telbeza.tournaments.PopularTournamentsActivity;
import com.telbeza.tournaments.TournamentsLastUpdatedActivity;

import java.io.Serializable;

import org.w3c.dom.Node;

public class ApplicationController extends Application implements Serializable {

    static String TAG = "ApplicationController";

    /**
     * Set once in onCreate and read statically; volatile makes that write visible to threads that
     * call getAppContext later. It is null until onCreate has run.
     */
    private static volatile Context appContext;
    private UserProfile currentProfile;
    private String androidId;
    /**
     * Visited-item map loaded from storage in onCreate and handed out by getTracker.
     */
    private LastVisitedMap tracker;
    /**
     * Not made in onCreate; getListCache creates it on its first call.
     */
    private SharedPreferencesAdapter listCache;
    /**
     * Replaced by initAppSettings when the tournament overview download returns a group, or by
     * setCurrentTournament; null until one of those happens.
     */
    private TournamentSummary currentTournament;

    private Boolean enabled = true;

    public int gcmCheckCount = 0;


    public static Context getAppContext() {
        return appContext;
    }

    public static AppSettings getSettings() {
        return AppSettings.getInstance();
    }

    /**
     * Builds the intent that opens a match of the given tournament.
     */
    public static Intent buildMatchIntent(Context context, TournamentSummary currentTournament, TeamMatch match, Draw drawBase) {
        // A match with no tournament code takes the tournament's code, which changes the caller's
        // match object before it goes into the intent.
        if (TextUtils.isEmpty(match.getTournamentCode())) {
            match.setTournamentCode(currentTournament.getCode());
        } else {
            // A different code is only logged; the match keeps its own code and the intent is
            // still built.
            if (!currentTournament.getCode().equalsIgnoreCase(match.getTournamentCode())) {
                Log.w("go2Match", "TournamentCode and Match.tournamentcode are not equal");
            }
        }
        Intent goTo;

        // League tournaments open TeamMatchActivity in either app type. Only non-league matches
        // depend on isTournamentApp: MatchStatisticsActivity in a tournament app,
        // TournamentMatchPlayersActivity otherwise.
        if (AppSettings.getInstance().isTournamentApp()) {

            if (currentTournament.isLeague()) {

                goTo = new Intent(context, TeamMatchActivity.class);

            } else {

                goTo = new Intent(context, MatchStatisticsActivity.class);
            }

        } else {

            if (currentTournament.isLeague()) {

                goTo = new Intent(context, TeamMatchActivity.class);

            } else {

                goTo = new Intent(context, TournamentMatchPlayersActivity.class);
            }
        }
        // Receivers must read these exact keys, tournament, match and draw; drawBase is put as
        // given, even when null.
        goTo.putExtra("tournament", currentTournament);
        goTo.putExtra("match", match);
        goTo.putExtra("draw", drawBase);
        return goTo;

    }


    public static Intent buildTournamentDrawIntent(Context context, TournamentSummary currentTournament, Draw drawBase) {
        Intent goTo;
        // Leagues get the draw overview screen and all other tournaments the single draw screen;
        // both receive the tournament and draw under the same keys as buildMatchIntent.
        if (currentTournament.isLeague()) {
            goTo = new Intent(context, TournamentDrawOverviewActivity.class);
        } else {
            goTo = new Intent(context, TournamentDrawActivity_NEW.class);
        }
        goTo.putExtra("tournament", currentTournament);
        goTo.putExtra("draw", drawBase);
        return goTo;

    }

    /**
     * Return the shared ListCache
     *
     * @return
     */
    public SharedPreferencesAdapter getListCache() {
        // Built from the application context on the first call and the same instance returned
        // afterwards.
        if (listCache == null) {
            listCache = new SharedPreferencesAdapter(getApplicationContext(), 301);
        }
        return listCache;
    }

    /**
     * Loads the app settings from the server and, for a tournament app,
     * the current tournament.
     *
     * @return whether the last request made succeeded
     */
    public boolean initAppSettings() {

        // result ends as the outcome of the last request made. Example: sync on and APPINIT
        // returning 0 gives true, but in a tournament app a nonzero download response then turns
        // it to false. With sync off and no tournament app it stays false.
        boolean result;
        if (AppSettings.getInstance().isSyncWithServer()) {
            // The profile code goes with the APPINIT request only for a user whose profile code is
            // non-empty.
            SyncClient client = RequestFactory.create("APPINIT", 21600);

            if (getLoginUser() != null && !TextUtils.isEmpty(getLoginUser().getProfileCode())) {
                client.addStringItem("ProfileCode", getLoginUser().getProfileCode());
            }

            // response XML, 0 means success
            int response = client.synchronize();
            if (response == 0) {

                // A missing root or Settings group still counts as success; the settings simply
                // keep their current values because no setter runs.
                Node root = client.getRoot();
                Node group;
                if (root != null) {
                    // Each setter below receives XmlBuilder's reading of one key, with the
                    // setting's current value passed as the default argument.
                    group = XmlBuilder.findGroup(root, "Settings");
                    if (group != null) {

                        // Twitter
                        AppSettings.getInstance().setTwitterAccount(XmlBuilder.getText(group, "TwitterAccount",
                                AppSettings.getInstance().getTwitterAccount()));
                        AppSettings.getInstance().setTwitterLink(XmlBuilder.getText(group, "TwitterLink",
                                AppSettings.getInstance().getTwitterLink()));

                        // Social media
                        AppSettings.getInstance().setFacebookLink(XmlBuilder.getText(group, "FacebookLink",
                                AppSettings.getInstance().getFacebookLink()));
                        AppSettings.getInstance().setGooglePlusLink(XmlBuilder.getText(group, "GooglePlusLink",
                                AppSettings.getInstance().getGooglePlusLink()));

                        // About
                        AppSettings.getInstance().setWebsiteLink(XmlBuilder.getText(group, "WebsiteLink",
                                AppSettings.getInstance().getWebsiteLink()));
                        AppSettings.getInstance().setEmailAddress(XmlBuilder.getText(group, "EmailAddress",
                                AppSettings.getInstance().getEmailAddress()));
                        AppSettings.getInstance().setAboutText(XmlBuilder.getText(group, "AboutText",
                                AppSettings.getInstance().getAboutText()));

                        AppSettings.getInstance().setDefaultCountryCode(XmlBuilder.getText(group, "DefaultCountryCode",
                                AppSettings.getInstance().getDefaultCountryCode()));


                        AppSettings.getInstance().setRegistrationLink(XmlBuilder.getText(group, "RegistrationLink",
                              AppSettings.getInstance().getLastLoginLinkUnused()));
                        AppSettings.getInstance().setLostLoginLink(XmlBuilder.getText(group, "LoginLostLink",
                                AppSettings.getInstance().getLostLoginLink()));

                        AppSettings.getInstance().setLivescoreInterval(XmlBuilder.getInt(group, "LivescoreIntervalTimer",
                                AppSettings.getInstance().getLivescoreInterval()));
                        AppSettings.getInstance().setBannerTableType(XmlBuilder.getInt(group, "BannerTableTypeID",
                                AppSettings.getInstance().getBannerTableType()));
                        AppSettings.getInstance().setBannerTableInterval(XmlBuilder.getInt(group, "BannerTableInterval",
                                AppSettings.getInstance().getBannerTableInterval()));
                        AppSettings.getInstance().setBannerTableHeight(XmlBuilder.getInt(group, "BannerTableHeight",
                                AppSettings.getInstance().getBannerTableHeight()));
                        AppSettings.getInstance().setBannerTableUrl(XmlBuilder.getText(group, "BannerTableURL",
                                AppSettings.getInstance().getBannerTableUrl()));
                        AppSettings.getInstance().setBannerTableZone(XmlBuilder.getText(group, "BannerTableZone",
                                AppSettings.getInstance().getBannerTableZone()));

                        AppSettings.getInstance().setBannerZoneLandingPage(XmlBuilder.getText(group, "BannerTableZone_Landingspage",
                                AppSettings.getInstance().getBannerZoneLandingPage()));

                        AppSettings.getInstance().setShowHeadToHead(XmlBuilder.getBoolean(group, "ShowHead2Head",
                                AppSettings.getInstance().getShowHeadToHead()));

                        AppSettings.getInstance().setShowPlayerProfile(XmlBuilder.getBoolean(group, "ShowPlayerProfile",
                                AppSettings.getInstance().getShowPlayerProfile()));

                        AppSettings.getInstance().setShowPlayerBiography(XmlBuilder.getBoolean(group, "IsShowPlayerBiography",
                                AppSettings.getInstance().getShowPlayerBiography()));

                        AppSettings.getInstance().setShowRanking(XmlBuilder.getBoolean(group, "ShowRanking",
                                AppSettings.getInstance().getShowRanking()));

                        AppSettings.getInstance().setShowFavourites(XmlBuilder.getBoolean(group, "ShowFavourites",
                                AppSettings.getInstance().getShowFavourites()));

                        AppSettings.getInstance().setShowPlayerSearch(XmlBuilder.getBoolean(group, "ShowPlayerSearch",
                                AppSettings.getInstance().getShowPlayerSearch()));

                        AppSettings.getInstance().setShowLeagueTab(XmlBuilder.getBoolean(group, "ShowCompetitionTab",
                                AppSettings.getInstance().getShowLeagueTab()));

                        AppSettings.getInstance().setShowTwitterTab(XmlBuilder.getBoolean(group, "ShowTwitter",
                                AppSettings.getInstance().getShowTwitterTab()));

                        AppSettings.getInstance().setShowNewsTab(XmlBuilder.getBoolean(group, "ShowNews",
                                AppSettings.getInstance().getShowNewsTab()));

                        AppSettings.getInstance().setShowAboutTab(XmlBuilder.getBoolean(group, "ShowAbout",
                                AppSettings.getInstance().getShowAboutTab()));

                        AppSettings.getInstance().setShowAboutAppTab(XmlBuilder.getBoolean(group, "ShowAboutApp",
                                AppSettings.getInstance().getShowAboutAppTab()));

                        AppSettings.getInstance().setShowLogin(XmlBuilder.getBoolean(group, "ShowLogin",
                                AppSettings.getInstance().getShowLogin()));

                        AppSettings.getInstance().setShowPopularTab(XmlBuilder.getBoolean(group, "ShowPopular",
                                AppSettings.getInstance().getShowPopularTab()));

                        AppSettings.getInstance().setShowLastVisitedTab(XmlBuilder.getBoolean(group, "ShowLastVisited",
                                AppSettings.getInstance().getShowLastVisitedTab()));

                        AppSettings.getInstance().setShowMyTournaments(XmlBuilder.getBoolean(group, "ShowMyTournaments",
                                AppSettings.getInstance().getShowMyTournaments()));

                        AppSettings.getInstance().setShowMyMatches(XmlBuilder.getBoolean(group, "ShowMyMatches",
                                AppSettings.getInstance().getShowMyMatches()));

                        AppSettings.getInstance().setShowMyMessages(XmlBuilder.getBoolean(group, "ShowMyMessages",
                                AppSettings.getInstance().getShowMyMessages()));

                        AppSettings.getInstance().setShowTournamentSearch(XmlBuilder.getBoolean(group,
                                "ShowTournamentSearch",
                                AppSettings.getInstance().getShowTournamentSearch()));

                        // The ShowLivescoreTournaments flag is stored through setLastUpdated.
                        AppSettings.getInstance().setLastUpdated(XmlBuilder.getBoolean(group, "ShowLivescoreTournaments",
                                AppSettings.getInstance().getLastUpdated()));

                        AppSettings.getInstance().setShowFavClubs(XmlBuilder.getBoolean(group, "ShowFavClubs",
                                AppSettings.getInstance().getShowFavClubs()));

                        AppSettings.getInstance().setShowFavPlayers(XmlBuilder.getBoolean(group, "ShowFavPlayers",
                                AppSettings.getInstance().getShowFavPlayers()));

                        AppSettings.getInstance().setShowFavTournaments(XmlBuilder.getBoolean(group, "ShowFavTournaments",
                                AppSettings.getInstance().getShowFavTournaments()));

                        AppSettings.getInstance().setShowFavDraws(XmlBuilder.getBoolean(group, "ShowFavTDraws",
                                AppSettings.getInstance().getShowFavDraws()));

                        AppSettings.getInstance().setShowFavTournamentTeams(XmlBuilder.getBoolean(group, "ShowFavTTeams",
                                AppSettings.getInstance().getShowFavTournamentTeams()));

                        AppSettings.getInstance().setShowMatchStatusSymbols(XmlBuilder.getBoolean(group, "ShowMatchStatusSymbols",
                                AppSettings.getInstance().getShowMatchStatusSymbols()));

                        AppSettings.getInstance().setShowOnlineEntry(XmlBuilder.getBoolean(group, "ShowOnlineEntryButton",
                                AppSettings.getInstance().getShowOnlineEntry()));


                        // These four are read with getInt2 and getFloat, without a default
                        // argument; the display mode set here is the minimum that
                        // isVersionSupported compares with the installed version code.
                        AppSettings.getInstance().setDisplayMode(XmlBuilder.getInt2(group, "minVersionLo_edit"));
                        AppSettings.getInstance().setDivisionId(XmlBuilder.getInt2(group, "minVersionLo_view"));
                        AppSettings.getInstance().setRatio(XmlBuilder.getFloat(group, "minVersionHi_edit"));
                        AppSettings.getInstance().setScale(XmlBuilder.getFloat(group, "minVersionHi_view"));

                        // check if the current session is valid
                        if (isLoggedIn()) {

                            // Checked only for a logged-in user. On an invalid session the expired
                            // text is posted to a handler bound to the main looper, so it is
                            // handled on the main thread whichever thread called this; LogoutTask
                            // then starts with a null context.
                            if (!XmlBuilder.getBoolean(group, "SessionIsValid")) {
                                UiHandler uiHandler = new UiHandler(Looper.getMainLooper());
                                Message msg = uiHandler.obtainMessage(0);
                                msg.obj = this.getApplicationContext().getString(R.string.sessionExpired);
                                uiHandler.sendMessage(msg);
                                loadInitialData(null);
                            }

                        }

                    } else {
                        Log.e(TAG, "No settings node found");
                    }

                }

                // Release the client
                client.release();
                result = true;
            } else {
                Log.e(TAG, "APPInit failed");
                result = false;
            }
        } else {
            result = false;
        }


        // Runs whether or not APPINIT ran or succeeded, so in a tournament app this download alone
        // decides the return value.
        if (AppSettings.getInstance().isTournamentApp()) {

            SyncClient client = RequestFactory.create("DOWNLOADTOURNAMENTOVERVIEW", 5 * 60);

            // response XML, 0 means success
            int response = client.synchronize();
            if (response == 0) {

                // Reads getGroup rather than getRoot; when that is null the previous
                // currentTournament stays, yet result is still true.
                Node root = client.getGroup();
                if (root != null) {
                    currentTournament = TournamentSummary.fromXml(root);
                }
                result = true;

            } else {
                result = false;
            }
        }

        return result;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // setup the application context
        appContext = this.getApplicationContext();

        // Loaded early so the tracker exists before any screen calls getTracker.
        tracker = LastVisitedMap.loadLastVisited();

        // Empty profile
        this.currentProfile = new UserProfile();

        // The sportID string resource is parsed as the sort order; a non-numeric value prints the
        // stack trace and leaves 0.
        int sport = 0;
        try {
            sport = Integer.parseInt(this.getString(R.string.sportID));
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
        AppSettings.getInstance().setSortOrder(sport);

        // Runs after setSortOrder, so any sort order that loadSettings loads replaces the
        // sport-based one.
        AppSettings.getInstance().loadSettings(this);
        this.androidId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);

        // A SyncClient built with an empty string is used only to clear the cache, then released
        // at once.
        SyncClient client = new SyncClient("");
        client.clearCache();
        client.release();

        // always try to log in
        this.refreshProfile();

    }

    /**
     * Wrapper method to open new activities
     */
    public void openSearchClubs(Activity self, String query) {

        // An empty or null query is left out, so the search screen gets no query extra rather than
        // an empty one.
        Intent i = new Intent(self, SearchClubAndLeagueActivity.class);
        if (!TextUtils.isEmpty(query)) {
            i.putExtra("query", query);
        }

        // go up to home
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // CLEAR_TOP with SINGLE_TOP brings an existing search screen forward with the new intent
        // instead of stacking another. NEW_TASK is needed because startActivity is called on the
        // Application, not on self.
        startActivity(i);
    }

    public void openTournamentSearch(Activity self, String query) {
        openSearchTournaments(self, query, 0);
    } // Search all tournaments!!

    public void openSearchTournaments(Activity self, String query, int tournamentStatusFilter) {

        Intent i = new Intent(self, SearchTournamentsActivity.class);
        if (!TextUtils.isEmpty(query)) {
            i.putExtra("query", query);
        }
        // The filter is always put, including 0.
        i.putExtra("tournamentstatusfilter", tournamentStatusFilter);
        // remove top-ativities
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Unlike openSearchClubs, SINGLE_TOP is not set, so under the default launch mode an
        // existing search screen is finished and recreated with the new extras.
        startActivity(i);

    }


    public void openTournamentsLastUpdated(Activity self) {

        Intent i = new Intent(self, TournamentsLastUpdatedActivity.class);
        // go up to home
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Start activity in new screen.
        startActivity(i);
    }

    public void openPopularLeagues(Activity self) {

        Intent i = new Intent(self, PopularTournamentsActivity.class);
        // go up to home
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Both popular lists open PopularTournamentsActivity; only this choiceCode value separates
        // this launch from openMostPopularTournaments.
        i.putExtra("choiceCode", "mostPopulairleagues");
        // Start activity in new screen.
        startActivity(i);

    }

    public void openMostPopularTournaments(Activity self) {

        Intent i = new Intent(self, PopularTournamentsActivity.class);
        // go up to home
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("choiceCode", "mostPopulair");
        // Start activity in new screen.
        startActivity(i);

    }


    public void openLastVisitedTournaments(Activity self) {

        Intent i = new Intent(self, LastVisitedTournamentsActivity.class);
        // go up to home
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Start activity in new screen.
        startActivity(i);

    }

    public void openLivescoreTournaments(Activity self) {

        Intent i = new Intent(self, LivescoreTournamentsActivity.class);
        // go up to home
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Start activity in new screen.
        startActivity(i);

    }

    /**
     * Launch Twitter
     */
    public void openTwitter(Activity self) {
        Intent i = new Intent(self, TwitterNewActivity.class);
        // Only NEW_TASK is set: Twitter opens on top of the current stack and nothing is cleared.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    /**
     * InlinedApi is suppressed for FLAG_ACTIVITY_CLEAR_TASK, which together with NEW_TASK clears
     * the existing task so About starts as its new root.
     */
    @SuppressLint("InlinedApi")
    public void openAbout(Activity self) {
        Intent i = new Intent(self, AboutActivity.class);
        // go up to home
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

        int sdkVersion = Build.VERSION.SDK_INT;
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Start activity in new screen.
        startActivity(i);
    }

    /**
     * Clears the task the same way as openAbout, for the app's own about screen.
     */
    @SuppressLint("InlinedApi")
    public void openAboutApp(Activity self) {
        Intent i = new Intent(self, AboutAppActivity.class);
        // go up to home
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        int sdkVersion = Build.VERSION.SDK_INT;
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    /**
     * Clears the task like openAbout; NO_ANIMATION also drops the transition into the login
     * screen.
     */
    @SuppressLint("InlinedApi")
    public void openLogin(Activity self) {
        Intent i = new Intent(self, LoginActivity.class);
        // go up to home
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        int sdkVersion = Build.VERSION.SDK_INT;
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    public void openSettings(Activity self) {
        Intent i = new Intent(self, AppSettingsActivity.class);
        // go up to home
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Start activity in new screen.
        startActivity(i);
    }

    public void openNews(Activity self) {
        Intent i = new Intent(self, NewsActivity.class);
        // go up to home
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Start activity in new screen.
        startActivity(i);
    }

    public void openRankings(Activity self) {
        Intent i = new Intent(self, RankingsActivity.class);
        // go up to home
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Start activity in new screen.
        startActivity(i);
    }

    public void openTournamentHome(Activity self) {

        Intent i;
        // Tournament apps land on the single tournament screen and others on LaunchActivity. Only
        // NEW_TASK and NO_ANIMATION are added here, no clearing flags.
        if (AppSettings.getInstance().isTournamentApp()) {
            i = new Intent(self, TournamentSingleActivity.class);
        } else {
            i = new Intent(self, LaunchActivity.class);
        }
        // navigate to core in a new task without animation
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);

        startActivity(i);

    }

    public void openTournamentListHome(Activity self) {

        Intent i;
        // Tournament apps show the tournament list, others the landing page.
        if (AppSettings.getInstance().isTournamentApp()) {
            i = new Intent(self, TournamentSingleListActivity.class);
        } else {
            i = new Intent(self, LandingsPage.class);
        }
        // go up to home
        // navigate to core
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }


    public void openMyInfo(Activity self) {

        Intent i = new Intent(self, MyInfoActivity_New.class);
        // go up to home
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Start activity in new screen.
        startActivity(i);

    }

    public void openMySubscriptions(Activity self) {

        // Built against the static appContext instead of self; both are this app's package, so the
        // target component is the same.
        Intent i = new Intent(appContext, MySubscriptionsActivity.class);
        // go up to home
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Start activity in new screen.
        startActivity(i);

    }

    public void openMyFavourites(Activity self) {

        Intent i = new Intent(appContext, MyFavouritesActivity.class);
        // go up to home
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Start activity in new screen.
        startActivity(i);

    }

    public void openMyMatches(Activity self) {

        Intent i = new Intent(self, MyMatchesActivity.class);
        // go up to home
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Start activity in new screen.
        startActivity(i);

    }

    public void openMyTournaments(Activity self) {

        // Start activity in new screen.
        Intent i = new Intent(self, MyTournamentsActivity.class);
        // go up to home
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);

    }

    public void openMyMessages(Activity self, UserMessage message) {

        // Start activity in new screen.
        Intent i = new Intent(appContext, MyMessagesActivity_New.class);
        // The message extra is added only when a message is given.
        if (message != null) {
            i.putExtra("userMessage", message);
        }
        // go up to home

        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    public void openSearchPlayer(Activity self) {
        // Start activity in new screen.
        Intent i = new Intent(self, SearchPlayerActivity.class);
        // go up to home
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }


    /**
     * @return true when the installed version code reaches the minimum version from the settings
     */
    public boolean isVersionSupported() {

        PackageInfo pinfo = null;

        try {
            pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Missing package info leaves the installed version at 0, so the check then passes only
        // when the required value is 0 or below.
        int min = 0;
        if (pinfo != null) {
            min = pinfo.versionCode;
        }
        // The required minimum is the AppSettings display mode, which initAppSettings fills from
        // minVersionLo_edit. Example: versionCode 42 with display mode 40 returns true; with 45 it
        // returns false.
        int format = AppSettings.getInstance().getDisplayMode();
        return min >= format;

    }

    /**
     * Loads the stored login unless the current profile is already logged in.
     *
     * @return false when the current profile was kept
     */
    public boolean refreshProfile() {

        // A profile whose getLoggedIn flag is set is kept and false is returned. Any other profile
        // is replaced by whatever the stored login loads.
        if (currentProfile != null && currentProfile.getLoggedIn()) {
            return false;
        }

        UserProfile profile = UserProfile.loadStoredLogin();
        this.currentProfile = profile;

        return true;
    }

    /**
     * When called, logout action is performed that will effect all screens
     * that use the ApplicationController
     */
    public void loadInitialData(Context context) {

        // The given context, null when initAppSettings calls this, is passed as the task's single
        // argument.
        LogoutTask logout = new LogoutTask(this, null);
        logout.execute(new Context[]{context});
    }

    /**
     * Returns trackable item object
     */
    public LastVisitedMap getTracker() {
        return tracker;
    }

    public boolean isLoggedIn() {
        // Here login means a non-empty profile code, not the getLoggedIn flag that refreshProfile
        // checks, so the two tests can disagree.
        return currentProfile != null && !TextUtils.isEmpty(currentProfile.getProfileCode()) ? true : false;
    }

    public UserProfile getLoginUser() {

        // A null profile triggers one reload from the stored login; if that still yields null, the
        // caller receives null.
        if (currentProfile == null) {
            Log.e(TAG, "login user is empty!");
            refreshProfile();

            if (currentProfile == null) {
                new UserProfile();
            }
        }
        return currentProfile;
    }

    public void setCurrentProfile(UserProfile currentProfile) {
        this.currentProfile = currentProfile;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        // A network that is still connecting counts as available; no active network counts as
        // unavailable.
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public TournamentSummary getCurrentTournament() {
        return currentTournament;
    }

    public void setCurrentTournament(TournamentSummary currentTournament) {
        this.currentTournament = currentTournament;
    }

    public Boolean isEnabled() {

        return enabled;
    }

    public void setEnabled(Boolean enabled) {

        this.enabled = enabled;

    }

    /**
     * Read from Settings.Secure in onCreate; null before that runs.
     */
    public String getAndroidId() {
        return this.androidId;
    }
}
