/*
 * Sets up a common screen frame: onCreate locks portrait, builds a navigation drawer from
 * settings-driven entries, installs a Toolbar with a drawer toggle, tints the status bar and
 * starts push registration. Drawer taps go from DrawerItemClickListener to selectDrawerItem, which
 * sends the entry's numeric id through handleMenuAction to a navigation call on the
 * ApplicationController held in app. The open* helpers start other screens with Serializable
 * extras under fixed keys. readIntentExtras reads those same keys back into the public fields, so
 * a screen built on this class calls it from its own onCreate. The progress, no-results and toast
 * helpers look up and cache optional views and post UI work to the main thread.
 */
package com.telbeza.sportapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.drawer.DrawerAdapter;
import app.drawer.DrawerEntry;
import app.drawer.DrawerHeader;
import app.drawer.DrawerItem;
import app.drawer.DrawerProfileItem;
import app.drawer.ListConfig;
import app.match.SubMatch;
import app.usermessage.PushMessage;
import app.usermessage.UserMessage;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.telbeza.club.Club;
import com.telbeza.club.ClubOverviewActivity;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.clubteam.ClubTeamActivity;
import com.telbeza.common.ActionButton;
import com.telbeza.common.AppUtils;
import com.telbeza.common.IconFont;
import com.telbeza.livescore.LivescoreData;
import com.telbeza.location.Location2;
import com.telbeza.location.TournamentLocationOverviewActivity;
import com.telbeza.match.TeamMatch;
import com.telbeza.news.NewsItem;
import com.telbeza.news.NewsItemNewActivity;
import com.telbeza.player.Player;
import com.telbeza.player.PlayerProfileActivity;
import com.telbeza.player.PlayerProfileTournamentsActivity;
import com.telbeza.player.PlayerRankingEntry;
import com.telbeza.ranking.Ranking;
import com.telbeza.ranking.RankingCategory;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentClubActivity;
import com.telbeza.tournament.TournamentMatchPlayersActivity;
import com.telbeza.tournament.TournamentOverviewActivity;
import com.telbeza.tournament.TournamentPlayerActivity;
import com.telbeza.tournament.TournamentSummary;
import com.telbeza.tournament.draw.Draw;
import com.telbeza.tournament.draw.Event;

import java.util.ArrayList;

/**
 * Everything onCreate sets up (app, drawer, toolbar, toggle) is ready once a subclass's call to
 * super.onCreate returns, so subclass code after that call can use it.
 */
public class parentActivity extends AppCompatActivity {

	private DrawerLayout drawerLayout;
	private ListView drawerList;
	/**
	 * Built once in onCreate by createLayoutSpec. Its getters carry the layout, view and string
	 * resource ids that the drawer setup reads, and its item list is the one the adapter shows, so
	 * drawer positions index it directly.
	 */
	private ListConfig drawerConfig;
	protected Toolbar toolbar;
	protected ActionBarDrawerToggle drawerToggle;	
	protected ProgressBar progressBar;
	protected TextView noResultsView;
	/**
	 * Created with the no-argument constructor while the activity is constructed, so it is bound
	 * to the main thread's looper. showToast posts through it, which lets toasts be requested from
	 * any thread.
	 */
	protected Handler handler = new Handler();
	
	/**
	 * These fields are filled from the launching Intent only when readIntentExtras is called;
	 * until then they stay null.
	 */
	public TournamentSummary tournament;
	public Ranking ranking;
	public RankingCategory rankingCategory;
	protected PlayerRankingEntry team;
	public Player player;
	public Location2 location;
	public Event event;
	public ClubTeam clubTeam;
	public Club club;
	public Draw draw;
	public TeamMatch match;
	public SubMatch subMatch;
	/**
	 * Assigned in onCreate before createLayoutSpec runs, because createDrawerItems reads login
	 * state and settings through it.
	 */
	public ApplicationController app;
	protected LivescoreData liveScore;
	protected NewsItem news;
	public String activityName;
	
	
	/**
	 * Refers to this activity and is set in onCreate; the Runnable in showToast uses it as the
	 * Toast context.
	 */
	parentActivity self;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Locks this screen to portrait before any layout is set.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// Plays the slide-from-left pair on entry; onDestroy and onBackPressed use the matching
		// right-slide pair on the way out.
		this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		self = this;
		
		app = (ApplicationController)this.getApplicationContext();
        // Only warns with a toast; startup continues whatever server is configured.
        checkSyncServer(this);
          
      	// Must run before setContentView, because the layout id, the drawer and list view ids and
      	// the adapter all come from this config. A subclass that overrides createLayoutSpec
      	// therefore changes the whole frame.
      	drawerConfig = createLayoutSpec();
      	
      	setContentView(drawerConfig.getWidth());
    	drawerLayout = (DrawerLayout) findViewById(drawerConfig.getPadding());
    	drawerList = (ListView) findViewById(drawerConfig.getColumns());	
    
    	// The adapter was built over the same item list that the config holds, so the click
    	// position passed to selectDrawerItem indexes drawerConfig.getItems() directly.
    	drawerList.setAdapter(drawerConfig.getAdapter());
    	drawerList.setOnItemClickListener(new DrawerItemClickListener());
    	
    	setupDrawer();
    	
    	// Set a Toolbar to replace the ActionBar.
    	toolbar = (Toolbar) findViewById(R.id.toolbar);
    	// The layout named by the config must contain a view with id toolbar. The logo is set
    	// before setSupportActionBar hands the Toolbar to the action bar.
    	toolbar.setLogo(R.drawable.titlebar_logo);
    	setSupportActionBar(toolbar);

		// Kept in drawerToggle too: onPostCreate, onConfigurationChanged and onOptionsItemSelected use it.
		ActionBarDrawerToggle toggle = drawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
        	toolbar, drawerConfig.getMargin(), drawerConfig.getRows());
        drawerLayout.setDrawerListener(toggle);
        
        drawerLayout.setFocusableInTouchMode(false);
        
        // Home and up are enabled so that the toggle icon shows and taps on it reach
        // onOptionsItemSelected, where drawerToggle consumes them.
        if (getSupportActionBar() != null) {
        	getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        	getSupportActionBar().setHomeButtonEnabled(true);
        }
        
        // Matches the toggle icon to the drawer's current open state; onPostCreate repeats this
        // after any saved state is restored.
        toggle.syncState();
        
        try
        {
        	// Status bar colouring runs only on API 21 and above. Any exception from it is
        	// swallowed, so the screen keeps the default bar instead of failing to start.
        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        	    Window window = this.getWindow();
        	    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        	    // If the status bar color is light, switch the status bar icons to dark
        	    if (android.support.v4.graphics.ColorUtils.calculateLuminance(this.getResources().getColor(R.color.statusbarColor)) > 0.5){
        	  	    View decorView = getWindow().getDecorView();
        	  	    int uiOptions = decorView.getSystemUiVisibility();
        	  	    // OR-ing the flag keeps the other system UI visibility bits. For example, a
        	  	    // white statusbarColor has luminance 1.0, which is above 0.5, so the icons
        	  	    // switch to dark.
        	  	    uiOptions |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        	  	    decorView.setSystemUiVisibility(uiOptions);
        	  	}
        	    window.setStatusBarColor(this.getResources().getColor(R.color.statusbarColor));
        	}
        }catch(Exception e){
        	
        }
        
        registerGcm();
	}
	
	/**
	 * Holds the id that PushMessage.getRegistrationId returned on the last registerGcm call.
	 */
	String registrationId;
	com.google.android.gms.gcm.GoogleCloudMessaging gcm;
	
	String gcmSenderId = "YOUR_GCM_SENDER_ID";
	/**
	 * Runs on each onCreate while push notifications are enabled in settings. The availability
	 * check runs only while app.gcmCheckCount is at most 4 before its post-increment, which means
	 * the first five calls across all screens that share the application object. From the sixth
	 * call on, isAvailable stays false and only the log line runs. A recoverable Play Services
	 * error shows the library's fix-up dialog with request code 9000; an unrecoverable one shows a
	 * toast.
	 */
	protected void registerGcm(){
		if(com.telbeza.sportapp.ApplicationController.getSettings().isPushNotifications()){
			
			boolean isAvailable = false;
			
			// Only checks Play Services availability for the first few attempts
			if(app.gcmCheckCount++ <= 4){
				int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		        if (resultCode == com.google.android.gms.common.ConnectionResult.SUCCESS) {
		            isAvailable = true;
		        }else{
		            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
		                GooglePlayServicesUtil.getErrorDialog(resultCode, (Activity) this,
		                        9000).show();
		            } else {
		                Log.i("", "This device is not supported.");
		                showToast("Notifications are not supported on this device");
		            }
		        } 
			}
	        
	        if (isAvailable) {

	        	gcm = com.google.android.gms.gcm.GoogleCloudMessaging.getInstance(this);
	        	// An empty id starts background registration. A non-empty id skips registration
	        	// entirely, so no re-registration happens here.
	        	registrationId = PushMessage.getRegistrationId(this);
	        	
	            if (registrationId.isEmpty()) {
	            	Log.w("", "REGISTER IN BACKGROUND");
	            	
	            	// Registration runs on its own thread because gcm.register(...) is a network call and
	            	// must stay off the main thread; any exception it throws is swallowed, so a
	            	// failed registration is simply tried again on a later onCreate while the
	            	// stored id is still empty.
	            	new Thread(new GcmRegistrationRunnable(this)).start(); // stores the id, then subscribes
	                
	            }
	           
	        }else{
	            Log.i("ParentActivity", "No valid Google Play Services APK found.");
	        }
		}
	}

	// Warns the user when the configured sync server is not the expected one
	public void checkSyncServer(Context context)
	{
		String server = com.telbeza.sportapp.ApplicationController.getSettings().getSyncServerName();
		// The comparison ignores case; any other server name triggers a long toast on the
		// application context.
		if(!server.equalsIgnoreCase("sync.scoreserver.example"))
		{
			Toast.makeText(context.getApplicationContext(), R.string.syncserveriswrong, Toast.LENGTH_LONG).show();
		}
	}
	
	/*
	 *  This swaps the visibility of views
	 *  @param current = the view to set to gone
	 *  @param toShow = the view to set to visible
	 */
	public void swapViews(final View current, final View toShow) {
		// Posted to the UI thread so that callers on worker threads can use it. Both visibility
		// changes run in one Runnable, so no frame is drawn with only one of them applied.
		this.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				current.setVisibility(View.GONE);
				toShow.setVisibility(View.VISIBLE);
			}
		});
	}
	
	
//------------------------------ Helpers -------------------------------
	/** HELPERS TO OPEN THE MOST ITEMS IN THE APPLICATION */	
	public void openClub(Club club) {
		// Each open* helper puts its objects under the same extra keys that readIntentExtras
		// reads, so the started screen can restore them by calling it.
		Intent intent = new Intent().setClass(this, ClubOverviewActivity.class);
		intent.putExtra("club", club);
		startActivity(intent);
	}

	public void openNewsItem(NewsItem newsItem) {
		Intent intent = new Intent(this, NewsItemNewActivity.class);
		intent.putExtra("news", newsItem);
		startActivity(intent);
	}

	public void openPlayer(Player player) {
		// Delegates with no tournament and no ranking category, so only the profile-setting branch
		// or the member-id branch can match.
		openPlayer(player, null, null);
	}

	public void openPlayer(Player player, TournamentSummary t, RankingCategory rc) {
		if (player == null) {
			showToast(getString(R.string.noinfoatthismoment));
			return;
		}
		
		// Java's && binds tighter than ||, so the profile opens when (the profile setting is on
		// and the player has a code or member id) or (a tournament with a non-empty code and a
		// non-zero player id is given). Example: with the setting off, a t with a code and
		// getPlayerId() of 42 still opens the profile; with the setting off and t null, control
		// falls through to the member-id check.
		if (com.telbeza.sportapp.ApplicationController.getSettings().getShowPlayerProfile() 
				&& ((!TextUtils.isEmpty(player.getPlayerCode()) 
						|| !TextUtils.isEmpty(player.getMemberId()))) 
				|| 
				(t != null && !TextUtils.isEmpty(t.getCode())
					&& t.getPlayerId() != 0)) {
			Log.i("go2Player", "Go to player profile");
			Intent intent = new Intent(this, PlayerProfileActivity.class);
			intent.putExtra("player", player);
			intent.putExtra("tournament", t);
			intent.putExtra("rankingCategory", rc);
			
			startActivity(intent);
			return;
		}
		
		// Fallback when no profile can be shown: a member id alone still opens the player's
		// tournaments list. A player with neither path gets the no-info toast.
		if (!TextUtils.isEmpty(player.getMemberId())) {
			Log.i("go2Player", "Go to player tournaments");
			Intent intent = new Intent(this, PlayerProfileTournamentsActivity.class);
			intent.putExtra("player", player);
			startActivity(intent);
			return;
		}
		showToast(getString(R.string.noinfoatthismoment));
	}

	public void openTournament(TournamentSummary t) {
		Intent intent = new Intent(this, TournamentOverviewActivity.class);
		intent.putExtra("tournament", t);
		startActivity(intent);	
	}

	public void openTournamentClub(TournamentSummary t, Club club) {
		Intent intent = new Intent(this, TournamentClubActivity.class);
		intent.putExtra("tournament", t);
		intent.putExtra("club", club);
		startActivity(intent);	
	}

	public void openClubTeam(TournamentSummary tournament, ClubTeam clubTeam, Draw draw) {
		Intent intent = new Intent(this, ClubTeamActivity.class);
		intent.putExtra("tournament", tournament);
		intent.putExtra("clubTeam", clubTeam);
		intent.putExtra("draw", draw);
		startActivity(intent);
	}

	public void openTournamentLocation(TournamentSummary t, Location2 location) {
		// Both objects must be present; otherwise a general error toast is shown and nothing
		// starts.
		if (t == null || location == null) {
			showToast(getString(R.string.generalError));
			return;
		}
		
		Intent intent = new Intent(this, TournamentLocationOverviewActivity.class);
		intent.putExtra("tournament", t);
		intent.putExtra("location", location);
		startActivity(intent);	
	}

	public void openTournamentMatch(TournamentSummary tournament, TeamMatch match) {
		Intent intent = new Intent(this, TournamentMatchPlayersActivity.class);
		intent.putExtra("tournament", tournament);
		intent.putExtra("match", match);
		startActivity(intent);	
	}

	public void openMatch(TournamentSummary tournament, TeamMatch match, Draw draw) {
		// The target Intent comes from ApplicationController.buildMatchIntent, as the draw Intent
		// below comes from buildTournamentDrawIntent; these helpers only start what is returned.
		Intent intent = ApplicationController.buildMatchIntent(this, tournament, match, draw);
		startActivity(intent);
	}

	public void openTournamentPlayer(TournamentSummary tournament, Player player) {
		Intent intent = new Intent(this, TournamentPlayerActivity.class);
		intent.putExtra("tournament", tournament);
		intent.putExtra("player", player);
		startActivity(intent);	
	}

	public void openDraw(TournamentSummary t, Draw draw) {
		Intent intent = ApplicationController.buildTournamentDrawIntent(this, t, draw);
		startActivity(intent);
	}
	
	public void openLink(String link) {
		// A null or empty link returns silently, with no toast.
		if (TextUtils.isEmpty(link)) {
			return;
		}
		
		// A null result from AppUtils.ensureHttpPrefix is ignored silently. Otherwise the parsed
		// Uri must pass URLUtil.isValidUrl before a view Intent starts; if it fails, a toast says
		// the link could not be opened.
		String officialLink = AppUtils.ensureHttpPrefix(link);
		
		if(officialLink != null){
			Uri mUri = Uri.parse(officialLink);
			
			
	    	if (URLUtil.isValidUrl(mUri.toString())) {
	    		Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
	    		startActivity(mIntent);
	    	} else {
	    		showToast(getString(R.string.couldnotopenlink));
	    	}  
		}
	}

    /**
     * Posts through handler, so it can be called off the main thread. length is a Toast duration;
     * the one-argument overload passes Toast.LENGTH_SHORT.
     */
    public void showToast(final String message, final int length) {
       	handler.post(new Runnable() {
			
			@Override
			public void run() {
				Toast.makeText(self, message, length).show();			
			}
		});
    }
    
	/** HELPERS FOR PROGRESS ON THE SCREEN */
    protected ProgressBar getProgressBar() {
    	// Looked up lazily and cached. If the layout has no loadingSpinner, the field stays null,
    	// the lookup and error log repeat on every call, and showProgress and hideProgress do
    	// nothing.
    	if (progressBar == null) {
	    	progressBar = (ProgressBar) this.findViewById(R.id.loadingSpinner);
	    	if (progressBar == null) {
	    		Log.e("ParentActivity", "could not find loadingSpinner, did you add it to your layout?");
	    	}
    	}
    	return progressBar;
    }
    
    public TextView getNoResultsView() {
    	// Uses the same lazy lookup as getProgressBar for the noresults view, but logs at warning
    	// level when the view is missing.
    	if (noResultsView == null) {
	    	noResultsView = (TextView) this.findViewById(R.id.noresults);
	    	if (noResultsView == null) {
	    		Log.w("ParentActivity", "Could not find noresultsView, did you add it to the layout?");
	    	}
    	}
    	return noResultsView;
    }
    
    /**
     * Each of these view helpers does nothing when its view is missing from the layout, so screens
     * without it can still call them.
     */
    public void setNoResultsText(String message) {
    	if (getNoResultsView() != null) {
    		getNoResultsView().setText(message);
    	}
    }
    
    public void showNoResults() {
    	if (getNoResultsView() != null) {
    		getNoResultsView().setVisibility(View.VISIBLE);
    	}
    }

    public void showProgress() {
    	if (getProgressBar() != null) {
    		getProgressBar().setVisibility(View.VISIBLE);
    	}    
    }
    
    public void hideProgress() {
    	if (getProgressBar() != null) {
    		getProgressBar().setVisibility(View.GONE);
    	}
    }
    
    public void hideNoResults() {
    	if (getNoResultsView() != null) {
    		getNoResultsView().setVisibility(View.GONE);
    	}
    }
    
	@SuppressLint("InlinedApi") 
    public void setDrawerOpen(boolean open) {
    	// Gravity.START follows layout direction. Any exception from the drawer layout is
    	// swallowed, so the call simply has no effect.
    	try {
    		if (open) {
    			drawerLayout.openDrawer(Gravity.START);
    		} else {
    			drawerLayout.closeDrawer(Gravity.START);
    		}
    	} catch (Exception e) {
    	}
	}

    /**
     * onCreate does not call this; a screen calls it to fill the shared fields. Every listed key
     * is read, so a missing key sets its field to null, and a value of another type under a key
     * throws ClassCastException at the cast.
     */
    public void readIntentExtras() {
		Bundle b = this.getIntent().getExtras();
		if (b != null) {
			tournament = (TournamentSummary)b.getSerializable("tournament");
			ranking = (Ranking)b.getSerializable("ranking");
			rankingCategory = (RankingCategory)b.getSerializable("rankingCategory");
			team = (PlayerRankingEntry)b.getSerializable("team");
			player = (Player)b.getSerializable("player");
			location = (Location2)b.getSerializable("location");
			clubTeam = (ClubTeam)b.getSerializable("clubTeam");
			club = (Club)b.getSerializable("club");
			draw = (Draw)b.getSerializable("draw");
			match = (TeamMatch)b.getSerializable("match");
			event = (Event)b.getSerializable("event");
			liveScore  = (LivescoreData)b.getSerializable("liveScore");
			news = (NewsItem)b.getSerializable("news");
			subMatch = (SubMatch)b.getSerializable("subMatch");
			activityName = (String)b.getSerializable("activityName");
			
			// A screen opened from a push notification carries a PushMessage under the
			// notification key. A non-empty message code is reported through
			// UserMessage.sendStatusUpdate with status 2; a null or empty code is only logged.
			PushMessage message = (PushMessage)b.getSerializable("notification");
			if(message != null){
				Log.i("parentActivity", "Loaded with notification! updating status for message: {" + message.getMessageCode() + "}");
				if(!TextUtils.isEmpty(message.getMessageCode())){
					UserMessage.sendStatusUpdate(message.getMessageCode(), 2);
				}
			}
			
			
		}
	}
	
	public void setActionBarTitle(String title) {
		if (this.getSupportActionBar() != null) {
			this.getSupportActionBar().setTitle(title);
		}
	}
    
	
	/** Drawer setup */
    protected void setupDrawer() {
    	// Uses the drawable id that the config stores under its height as the drawer shadow at the
    	// start edge.
    	drawerLayout.setDrawerShadow(drawerConfig.getHeight(), Gravity.START);
	}

    /**
     * Stores resource ids under ListConfig's setters as they stand: width holds the content
     * layout, padding the DrawerLayout id, columns the drawer ListView id, and height the shadow
     * drawable. Margin and rows hold the two string ids that the toggle receives in onCreate. The
     * item list and the adapter share one ArrayList, which keeps click positions and displayed
     * rows aligned.
     */
    protected ListConfig createLayoutSpec() {
    	ArrayList<DrawerEntry> items = createDrawerItems();
    	
    	ListConfig c = new ListConfig();
    	c.setWidth(R.layout.main_new);
    	c.setPadding(R.id.drawer_layout);
    	c.setColumns(R.id.left_drawer);
    	c.setItems(items);
    	c.setHeight(R.drawable.drawer_shadow);
    	c.setMargin(R.string.ok);
    	c.setRows(R.string.close);
    	
    	c.setAdapter(new DrawerAdapter(this,  R.layout.list_drawer_item, items));
    	return c;
	}

    /**
     * Builds entries in a fixed order: the login or profile entry, home, search, my profile,
     * tournaments, social, about, then settings and logout. Each entry's numeric id is what
     * handleMenuAction switches on, so a new entry needs a matching case there. Sections collected
     * in tmp get their header only when at least one entry passed its setting check, so an empty
     * section shows no header.
     */
    protected ArrayList<DrawerEntry> createDrawerItems() {
    	ArrayList<DrawerEntry> items =  new ArrayList<DrawerEntry>();
    	boolean isLoggedIn = app.isLoggedIn();

    	if (com.telbeza.sportapp.ApplicationController.getSettings().getShowLogin()) {
    		DrawerEntry entry;
    		if (isLoggedIn) {
    			// When logged in, a profile entry with id 1 opens the user's own info. When logged
    			// out, id 199 opens login and is drawn with the action bar colours swapped: the
    			// background uses the text colour and the text uses the background colour.
    			entry = DrawerProfileItem.create(1, app.getLoginUser(), false);
    		} else {
    			entry = DrawerItem.createWithDrawable(199,
    					getString(R.string.loginbuttontext), "", false, this);    			
    			((DrawerItem)entry).setBackgroundColor(getResources().getColor(R.color.actionBarTextColor));
    			((DrawerItem)entry).setTextColor(getResources().getColor(R.color.actionBarBackgroundColor));
    		}
    		
    		items.add(entry);
    	}
    	
    	
    	// HOME
    	items.add(DrawerItem.create(2, getString(R.string.home),
    		IconFont.symbolSemicolon, false));

    	// SEARCH
    	if (!com.telbeza.sportapp.ApplicationController.getSettings().isTournamentApp()) {
	    	// Tournament apps skip this search section, and the my-profile and tournaments
	    	// sections below as well.
	    	ArrayList<DrawerEntry> tmp = new ArrayList<DrawerEntry>();
	    	// TOURNAMENT SEARCH
	    	if (com.telbeza.sportapp.ApplicationController.getSettings().getShowTournamentSearch()) {
		    	tmp.add(DrawerItem.create(601, getString(R.string.tournaments), 
		    		IconFont.symbolComma, false));
	    	}
	    	
	    	// LEAGUE SEARCH
	    	if (com.telbeza.sportapp.ApplicationController.getSettings().getShowTournamentLeagueSearch()) {
		    	tmp.add(DrawerItem.create(604, getString(R.string.leagues),
		    			IconFont.symbolComma, false));
	    	}

	    	
	    	// PLAYER SEARCH
	    	if (com.telbeza.sportapp.ApplicationController.getSettings().getShowPlayerSearch()) {
		    	tmp.add(DrawerItem.create(602, getString(R.string.players), 
		    		IconFont.symbolLess, false));
	    	}

	    	// CLUB SEARCH
	    	if (com.telbeza.sportapp.ApplicationController.getSettings().getShowLeagueTab()) {
		    	tmp.add(DrawerItem.create(603, getString(R.string.club),
		    			IconFont.symbolQuestion, false));
	    	}	    


	    	if (tmp.size() > 0) {
		    	items.add(DrawerHeader.create(getString(R.string.search)));
		    	for (DrawerEntry e : tmp) {
		    		items.add(e);
		    	}	    		
	    	}

    	}
    	
    	// MY PROFILE
    	if (isLoggedIn && !com.telbeza.sportapp.ApplicationController.getSettings().isTournamentApp()) {
    		// This header is added whenever the user is logged in outside a tournament app, even
    		// if every setting below hides its entries.
    		items.add(DrawerHeader.create(getString(R.string.myprofile)));

    		if (com.telbeza.sportapp.ApplicationController.getSettings().getShowMyMatches()) {
		    	items.add(DrawerItem.create(101, getString(R.string.mymatches), 
		    		IconFont.digit4, false));
    		}

    		if (com.telbeza.sportapp.ApplicationController.getSettings().getShowMyTournaments()) {
		    	items.add(DrawerItem.create(102, getString(R.string.mytournaments), 
		    		IconFont.symbolQuestion, false));
    		}

    		if (com.telbeza.sportapp.ApplicationController.getSettings().getShowFavourites()) {
		    	items.add(DrawerItem.create(103, getString(R.string.favourites), 
		    		IconFont.letterB, false));
    		}

    		if (com.telbeza.sportapp.ApplicationController.getSettings().isShowSubscribe()) {
		    	items.add(DrawerItem.create(105, getString(R.string.updates), 
		    		IconFont.letterD, false));    			
    		}

    		if (com.telbeza.sportapp.ApplicationController.getSettings().getShowMyMessages()) {
    			items.add(DrawerItem.create(104, getString(R.string.messages), 
    				IconFont.digit1 , false));    		    				    			
    		}
    	}
    	
    	// TOURNAMENTS
    	if (!com.telbeza.sportapp.ApplicationController.getSettings().isTournamentApp()) {
	    	ArrayList<DrawerEntry> tmp = new ArrayList<DrawerEntry>();
			// MOST POPULAR TOURNAMENTS
	    	if (com.telbeza.sportapp.ApplicationController.getSettings().getShowPopularTab()) {
		    	tmp.add(DrawerItem.create(201, getString(R.string.popular),
		    			IconFont.digit7,false));
	    	}

	    	// MOST POPULAR LEAGUES
	    	if (com.telbeza.sportapp.ApplicationController.getSettings().getShowPopularLeagues()) {
		    	tmp.add(DrawerItem.create(204, getString(R.string.mostpopulairleagues),
		    			IconFont.digit7,false));
	    	}

	    	
	    	// LAST VISITED TOURNAMENTS
	    	if (com.telbeza.sportapp.ApplicationController.getSettings().getShowLastVisitedTab()) {
	    		tmp.add(DrawerItem.create(202, getString(R.string.lastvistedtournaments), 
	    				IconFont.symbolGreater,false));    			
	    	}
	    	
	    	
	    	// RANKINGS/GRADINGS
	    	if (com.telbeza.sportapp.ApplicationController.getSettings().getShowRanking()) {
	    		
	    		// The ranking entry always has id 203, whichever of the two labels it shows.
	    		String text = (com.telbeza.sportapp.ApplicationController.getSettings().getRankingHasGrading()) ? 
	    			getString(R.string.rankingAndGrading) : getString(R.string.rankings);
		    	tmp.add(DrawerItem.create(203, text, 
		    			IconFont.symbolColon,false));    			
	    	}
	    	
	    	// LAST_UPDATED
	    	if (com.telbeza.sportapp.ApplicationController.getSettings().getShowLastUpdated()) {
		    	tmp.add(DrawerItem.create(205,
		    		getString(R.string.lastupdated), IconFont.digit6, false));
	    	}
	    	
	    	// LIVE SCORES
	    	if (com.telbeza.sportapp.ApplicationController.getSettings().getLastUpdated()) {
		    	tmp.add(DrawerItem.create(206,
		    		getString(R.string.livescore), IconFont.letterC, false));    			    			
	    	}
	    	
	    	if (tmp.size() > 0) {
		    	items.add(DrawerHeader.create(getString(R.string.tournaments)));
		    	for(DrawerEntry e : tmp) {
		    		items.add(e);
		    	}	    		
	    	}
    	}
    	
    	// Unlike the sections collected in tmp, the Social and About headers are added whenever
    	// either of their two settings is on.
    	if (com.telbeza.sportapp.ApplicationController.getSettings().getShowTwitterTab() || com.telbeza.sportapp.ApplicationController.getSettings().getShowNewsTab()) {
	    	items.add(DrawerHeader.create("Social"));
	    	if (com.telbeza.sportapp.ApplicationController.getSettings().getShowTwitterTab()) {
	    		items.add(DrawerItem.create(301, getString(R.string.twitter), 
	    			IconFont.digit3,false));  
	    	}
	    	
	    	if (com.telbeza.sportapp.ApplicationController.getSettings().getShowNewsTab()) {
	    		items.add(DrawerItem.create(302, getString(R.string.news), 
	    				IconFont.symbolPeriod,false));    		    		    		
	    	}
    	}
		
    	// ABOUT US/APP
    	if (com.telbeza.sportapp.ApplicationController.getSettings().getShowAboutAppTab() || com.telbeza.sportapp.ApplicationController.getSettings().getShowAboutTab()) {
	    	items.add(DrawerHeader.create(getString(R.string.about)));
	    	
	    	if (com.telbeza.sportapp.ApplicationController.getSettings().getShowAboutTab()) {
		    	items.add(DrawerItem.create(401, getString(R.string.aboutus),
		    			IconFont.digit2, false));    		
	    	}
	    	
	    	if (com.telbeza.sportapp.ApplicationController.getSettings().getShowAboutAppTab()) {
		    	items.add(DrawerItem.create(402, getString(R.string.aboutapp), 
		    			IconFont.digit2,false)); 
	    	}	    	
    	}
    	
    	// SETTINGS /LOGOUT
    	if (isLoggedIn || app.getLoginUser().getLoggedIn()) {
	    	// Two login checks feed this section. app.isLoggedIn() controls logout (id 599), while
	    	// the login user's getLoggedIn() controls settings (id 501); the header shows when
	    	// either is true.
	    	items.add(DrawerHeader.create(getString(R.string.settings)));
	    	if (app.getLoginUser().getLoggedIn()) {
		    	items.add(DrawerItem.create(501, getString(R.string.settings), 
		    		IconFont.symbolAt, false));    		    		
	    	}

	    	if (isLoggedIn) {
		    	items.add(DrawerItem.create(599, getString(R.string.logout), 
		    		IconFont.digit0, false));    		    		    		
	    	}	    	
    	}
    	
    	return items;
	}
    
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
    	
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, 
        	long id) {
        	// position comes straight from the ListView and is used as an index into the config's
        	// items.
        	selectDrawerItem(position);
        }
    }
    
	public void selectDrawerItem(int position) {
    	// Runs the entry's action first, then marks the row checked. The title changes only for
    	// entries whose isSelected() is true, and the drawer closes if it is open.
    	DrawerEntry entry = (DrawerEntry) drawerConfig.getItems().get(position);
    	
    	handleMenuAction(entry.getId());
  	    drawerList.setItemChecked(position, true);

  	    // update the title, then close the drawer
  	    
  	    if (entry.isSelected()) {
  	    	setActionBarTitle(entry.getTitle());
 	   }
  	    
  	    if (drawerLayout.isDrawerOpen(drawerList)) { 
  	    	drawerLayout.closeDrawer(drawerList);
  	    }
	}

    public void showToast(String s) {
    	showToast(s, Toast.LENGTH_SHORT);
    }

    protected void handleMenuAction(int id) {
    	// Maps drawer entry ids to ApplicationController navigation calls; an id with no case does
    	// nothing.
    	switch (id) {
    		//Profile
    		case 1: app.openMyInfo(this); break;
    		case 101: app.openMyMatches(this); break;
    		case 102: app.openMyTournaments(this); break;
    		case 103: app.openMyFavourites(this); break;
    		case 104: app.openMyMessages(this, null); break;
    		case 105: app.openMySubscriptions(this); break;
    		case 501: app.openSettings(this); break;
    		
    		// Tournaments
    		case 201: app.openMostPopularTournaments(this); break;
    		case 202: app.openLastVisitedTournaments(this); break;
    		case 203: app.openRankings(this); break;
    		case 205: app.openTournamentsLastUpdated(this); break;
    		case 206: app.openLivescoreTournaments(this); break;
    		case 204: app.openPopularLeagues(this); break;
    		
    		// Social
    		case 301: app.openTwitter(this); break;
    		case 302: app.openNews(this); break;
    		
    		// About
    		case 401: app.openAbout(this); break;
    		case 402: app.openAboutApp(this); break;
    		
    		// Logout, login and home
    		case 599: app.loadInitialData(this); break;
    		case 199: app.openLogin(this); break;
      		case 2: app.openTournamentListHome(this); break;

      		//search
    		case 601: app.openTournamentSearch(this, null); break;
    		case 604: app.openSearchTournaments(this, null, 256); break;
    		case 602: app.openSearchPlayer(this); break;
    		case 603: app.openSearchClubs(this, null); break;
    	}
    }
	
    
 
    @Override
	protected void onPostCreate(Bundle savedInstanceState)
    {
		super.onPostCreate(savedInstanceState);

		// sync the toggle state after onRestoreInstanceState has occurred.
    	if (drawerToggle != null)
    		drawerToggle.syncState();  
	}

    @Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Forwarded so that the toggle can refresh its icon for the new configuration.
		super.onConfigurationChanged(newConfig);

		if (drawerToggle != null)
			drawerToggle.onConfigurationChanged(newConfig);
	}
	
    @Override
	public boolean onPrepareOptionsMenu(Menu menu) {
        // if nav drawer is opened, hide the action items
		if (drawerConfig.getGridSize() != null) {
			// getGridSize holds the ids of menu items to hide while the drawer is open. Each id
			// must exist in the current menu, because findItem returns null for an unknown id.
			boolean drawerOpen = drawerLayout.isDrawerOpen(drawerList);

			int[] ids = drawerConfig.getGridSize();
			for(int i : ids) {
	       		MenuItem item = menu.findItem(i);
	       		item.setVisible(!drawerOpen);
			}
		}
		
    	return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        // The action bar home/up action should open or close the drawer.
	    // ActionBarDrawerToggle will take care of this.
	    if (drawerToggle.onOptionsItemSelected(item)) {
	          return true;
	      }

	      // Handle action buttons
	      switch (item.getItemId()) {
	          // The search button is consumed even when tournament search is disabled, in which
	          // case it does nothing. logoright is consumed with no action. Any other item returns
	          // false without calling super.
	          case R.id.search:
		          if (com.telbeza.sportapp.ApplicationController.getSettings().getShowTournamentSearch()) {
		        	  app.openTournamentSearch(this, null);
		          }
	            return true;

	          case R.id.logoright:
	        	  return true;
	      }
	      
	      return false;

	}
	
		
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware menu key toggles the drawer and is always consumed; other keys get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // toggle the drawer
        	 if (drawerLayout.isDrawerOpen(drawerList)) { 
        	    	drawerLayout.closeDrawer(drawerList);
        	    	
        	    }else {
        	    	drawerLayout.openDrawer(drawerList);
        	    }
            
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
    
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
		// Only when the right-header-logo setting is on is the logoright menu inflated. Its action
		// view must be an ActionButton, which is bound back to the menu, and returning true makes
		// the menu show.
		if (com.telbeza.sportapp.ApplicationController.getSettings().getRightHeaderLogo()) {
			MenuInflater inflater = this.getMenuInflater();
			inflater.inflate(R.menu.options_menu_logoright, menu);
			ActionButton searchAction = 
					(ActionButton) MenuItemCompat.getActionView(menu.findItem(R.id.logoright));
			searchAction.bindMenuItem(menu, R.id.logoright);
			
			return true;
		} else {
			return super.onCreateOptionsMenu(menu);			
		}
	}
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
        // Sets the right-slide pair after super.onDestroy, mirroring the left-slide entry set in
        // onCreate.
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
    	// When the drawer is open or this is not the task's root, back gets the default handling
    	// with the right-slide transition. On the root screen with the drawer closed, back opens
    	// the drawer instead, so the next back press takes the default path.
    	if (drawerLayout.isDrawerOpen(drawerList) || !isTaskRoot()) {
    		super.onBackPressed();
    		this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    	} else {
        	   drawerLayout.openDrawer(drawerList);    	    	
    	}
     }
   
    
	@Override
	protected void onStart() {
		super.onStart();
	}

    @Override
	protected void onStop() {
		super.onStop();
	}




	
}
