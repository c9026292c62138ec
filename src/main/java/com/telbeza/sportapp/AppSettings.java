/*
 * Holds app-wide feature flags, links, banner parameters and display values in one lazily created
 * shared instance. Most values start from field initializers and are then overwritten by
 * loadSettings, which reads each one from the app's string resources. Setters let other code
 * change single values afterwards. Call getInstance and then loadSettings before relying on
 * resource-driven values, since until then the getters return the initializer defaults, or null
 * for strings. displayMode, ratio, sortOrder and sortLevel are never read from resources and
 * change only through their setters.
 */
package com.telbeza.sportapp;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.telbeza.tennisTE.R;

// This is a singleton class that contains our app settings as well as some default values if needed.
public class AppSettings {
	public static final Boolean ENABLED = true;

	/**
	 * Created on the first getInstance call and kept from then on, since nothing in this class
	 * resets it.
	 */
	private static AppSettings instance; // holds the singleton-instance
	/**
	 * loadSettings keeps this initializer value when the sync_servername resource is empty.
	 */
	private String syncServerName = "sync.example";

	private Boolean syncWithServer = true;
	private Boolean tournamentApp = false;
	private Boolean pushNotifications = false;
	private Boolean singleCountryApp = false;
	private Boolean leagueOnlyApp = false;
	private Boolean showLiveScore = false;
	private Boolean livescoreDemo = false;
	private Boolean showPlayerFlags = false;
	private Boolean showFavourites = false;
	private Boolean showPopularLeagues = false;
	private Boolean showLastUpdated = false;
	/**
	 * Separate from showLastUpdated: loaded from the lastupdated resource and changed by
	 * setLastUpdated.
	 */
	private Boolean lastUpdated = false;
	private Boolean matchEditEnabled = false;
	private Boolean showOnlineEntry = false;
	/**
	 * Primitive, so it reads false until loadSettings parses the usesMetricUnits resource.
	 */
	private boolean usesMetricUnits;
	private Boolean rightHeaderLogo = false;
	/**
	 * -1 is both the starting value and the value loadSettings stores when TournamentTypeIDFilter
	 * is not an integer.
	 */
	private int tournamentTypeFilter = -1;
	/**
	 * Also the fallback loadSettings uses when livescoreIntervalTimer is not an integer;
	 * setLivescoreInterval stores any int without a range check.
	 */
	private int livescoreInterval = 20;
	private Boolean rankingHasGrading = false;
	
	/**
	 * These strings stay null until loadSettings assigns them from resources or a setter is
	 * called.
	 */
	private String registrationLink;
	private String lostLoginLink;
	private String twitterAccount;
	private String twitterLink;
	private String spareLink;
	private String facebookLink;
	private String websiteLink;
	private String googlePlusLink;
	private String emailAddress;
	private String aboutText;
	private String defaultCountryCode;

	/**
	 * loadSettings overwrites every flag in this group, so these initializers only show before it
	 * runs.
	 */
	private Boolean showSubscribe = true;
	private Boolean showHeadToHead = false;
	private Boolean showPlayerProfile = false;
	private Boolean showPlayerBiography = false;
	private Boolean showPlayerStrength = false;
	private Boolean showPlayerSearch = false;
	private Boolean showTournamentSearch = true;
	private Boolean showTournamentLeagueSearch = false;
	private Boolean showLeagueTab = false;
	private Boolean showLogin = true;
	private Boolean showTwitterTab = false;
	private Boolean showNewsTab = false;
	private Boolean showAboutTab = true;
	private Boolean showAboutAppTab = false;
	private Boolean showPopularTab = true;
	private Boolean showLastVisitedTab = true;
	private Boolean showMyTournaments = true;
	private Boolean showMyMatches = true;
	private Boolean showMyMessages = true;
	private Boolean showMatchStatusSymbols = true;
	private Boolean showFavTournaments = true;
	private Boolean showFavTournamentTeams = true;
	private Boolean showFavTournamentDraws = true;
	private Boolean showFavPlayers = true;
	private Boolean showFavClubs = true;

	/**
	 * loadSettings parses the three banner integers with Integer.parseInt and no fallback, unlike
	 * the live score interval.
	 */
	private String bannerTableUrl;
	private String bannerTableZone;
	private String bannerZoneLandingPage;
	private int bannerTableType = 0;
	private int bannerTableInterval = 8;
	private int bannerTableHeight = 41;

	/**
	 * Not loaded from resources: these hold 0 and 0.0 until setDisplayMode and setRatio are
	 * called.
	 */
	private int displayMode;
	private double ratio;
	private int sortOrder = 0;
	/**
	 * Starts at 0 while sortOrder is also 0, a pair setSortOrder never produces, because
	 * setSortOrder(0) sets the level to 5.
	 */
	private int sortLevel = 0;
	/**
	 * These four get fixed literal values at the end of loadSettings rather than resource values,
	 * and they have no setters.
	 */
	private String contactEmail;
	private String facebookUrl;
	private String twitterUrl;
	private String googlePlusUrl;

	 /**
	  * Builds the single instance on the first call; later calls return that same object, whose
	  * fields hold initializer values until loadSettings runs.
	  */
	 public static AppSettings getInstance(){
	        if(instance == null)
	        	instance = new AppSettings();
	        return instance;
	 }
	 
	 /**
	  * Reads each resource-driven setting from the application context's string resources and
	  * overwrites the matching field, top to bottom. Boolean.parseBoolean gives true only for the
	  * text true in any letter case, so values such as yes, 1 or a typo become false. The integers
	  * wrapped in a try block keep a fallback when parsing fails. The banner integers have none,
	  * so a non-numeric banner resource throws NumberFormatException out of this method and leaves
	  * every later field unassigned.
	  */
	 public void loadSettings(ApplicationController controller) {
		Context ctx = controller.getApplicationContext();
		// getString is called twice, once to test for empty text and once to store the value.
		if (!TextUtils.isEmpty(ctx.getString(R.string.sync_servername)))
			this.syncServerName = ctx.getString(R.string.sync_servername);
		 
		// Logged at error priority, so the chosen server name shows even when lower log levels are
		// filtered.
		Log.e("initSettings", "SyncServerName = " + syncServerName);
	     tournamentApp = Boolean.parseBoolean(ctx.getString(R.string.isTournamentApp));
	     leagueOnlyApp = Boolean.parseBoolean(ctx.getString(R.string.isLeagueOnlyApp));
	     singleCountryApp = Boolean.parseBoolean(ctx.getString(R.string.isIsSingleCountryApp));
	     Boolean.parseBoolean(ctx.getString(R.string.isLargeTournamentApp));
	     Boolean.parseBoolean(ctx.getString(R.string.isEnableOptionsMenu));
		 pushNotifications = Boolean.parseBoolean(ctx.getString(R.string.isPushNotifications));
		 livescoreDemo = Boolean.parseBoolean(ctx.getString(R.string.isLivescoreDemo));
	     showLiveScore = Boolean.parseBoolean(ctx.getString(R.string.isShowLiveScore));
	     showPlayerFlags = Boolean.parseBoolean(ctx.getString(R.string.isShowPlayerFlags));
	     registrationLink = ctx.getString(R.string.registrationLink);
	     lostLoginLink = ctx.getString(R.string.lostLoginLink);
	     
	     syncWithServer = Boolean.parseBoolean(ctx.getString(R.string.syncSettingsWithSyncServer));
	     twitterAccount = ctx.getString(R.string.twitterAccount);
	     twitterLink = ctx.getString(R.string.twitterLink);
	     facebookLink = ctx.getString(R.string.facebookLink);
	     googlePlusLink = ctx.getString(R.string.googlePlusLink);
	     websiteLink = ctx.getString(R.string.websiteLink);
	     emailAddress = ctx.getString(R.string.emailAddress);
	     aboutText = ctx.getString(R.string.aboutText);
	     defaultCountryCode = ctx.getString(R.string.defaultCountryCode);
	     // Example: a resource of 30 gives an interval of 30, while 30s fails to parse, prints the
	     // stack trace and keeps 20.
	     int livescoreInt = 20; 
	     try{livescoreInt = Integer.parseInt(ctx.getString(R.string.livescoreIntervalTimer));}catch(NumberFormatException e){e.printStackTrace();}
	     livescoreInterval = livescoreInt;
	     // No try block here, unlike the interval above and the type filter below.
	     bannerTableType = Integer.parseInt(ctx.getString(R.string.bannerTableType));
	     bannerTableInterval = Integer.parseInt(ctx.getString(R.string.bannerTableInterval));
	     bannerTableHeight = Integer.parseInt(ctx.getString(R.string.bannerTableHeight));
	     bannerTableUrl = ctx.getString(R.string.bannerTableURL);
	     bannerTableZone = ctx.getString(R.string.bannerTableZone);
	     bannerZoneLandingPage = ctx.getString(R.string.bannerTableZone_Landingspage);
	     // Goes through setShowRanking, which takes a primitive boolean; the effect is the same as
	     // assigning the field directly.
	     setShowRanking(Boolean.parseBoolean(ctx.getString(R.string.isShowRanking)));
	     showHeadToHead = Boolean.parseBoolean(ctx.getString(R.string.isShowHead2Head));
	     showPlayerProfile = Boolean.parseBoolean(ctx.getString(R.string.isShowPlayerProfile));
	     showPlayerBiography = Boolean.parseBoolean(ctx.getString(R.string.isShowPlayerBiography));
	     showPlayerStrength = Boolean.parseBoolean(ctx.getString(R.string.isShowPlayerStrength));
	     setShowFavourites(Boolean.parseBoolean(ctx.getString(R.string.isShowFavourites)));
	     showPlayerSearch = Boolean.parseBoolean(ctx.getString(R.string.isShowPlayerSearch));
	     showLeagueTab = Boolean.parseBoolean(ctx.getString(R.string.isShowLeagueTab));
	     showLogin = Boolean.parseBoolean(ctx.getString(R.string.isShowLogin));
	     setShowAboutTab(Boolean.parseBoolean(ctx.getString(R.string.isAboutTab)));
	     setShowAboutAppTab(Boolean.parseBoolean(ctx.getString(R.string.isAboutAppTab)));
	     setShowTwitterTab(Boolean.parseBoolean(ctx.getString(R.string.isTwitterTab)));
	     setShowNewsTab(Boolean.parseBoolean(ctx.getString(R.string.isNewsTab)));

	     matchEditEnabled = Boolean.parseBoolean(ctx.getString(R.string.enableMatchEdit));
	     showSubscribe = Boolean.parseBoolean(ctx.getString(R.string.isShowSubscribe));
	     usesMetricUnits = Boolean.parseBoolean(ctx.getString(R.string.usesMetricUnits));
	     rightHeaderLogo = Boolean.parseBoolean(ctx.getString(R.string.hasRightHeaderLogo));
		 // Parse failures are swallowed without logging and leave -1; for example, an empty
		 // resource gives -1, because Integer.parseInt rejects empty text.
		 int filter = -1;
		 try{filter = Integer.parseInt(ctx.getString(R.string.TournamentTypeIDFilter));}catch(NumberFormatException e){}
	     tournamentTypeFilter = filter;
	     showPopularTab = Boolean.parseBoolean(ctx.getString(R.string.isShowPopularTab));
	     showPopularLeagues = Boolean.parseBoolean(ctx.getString(R.string.isShowPopularLeagues));
	     showLastVisitedTab = Boolean.parseBoolean(ctx.getString(R.string.isShowLastVisitedTab));
	     showMyTournaments = Boolean.parseBoolean(ctx.getString(R.string.isShowMyTournaments));
	     showMyMatches = Boolean.parseBoolean(ctx.getString(R.string.isShowMyMatches));
	     showMyMessages = Boolean.parseBoolean(ctx.getString(R.string.isShowMyMessages));
	     showTournamentSearch = Boolean.parseBoolean(ctx.getString(R.string.isShowTournamentSearch));
	     showTournamentLeagueSearch = Boolean.parseBoolean(ctx.getString(R.string.isShowTournamentLeagueSearch));
	     showLastUpdated = Boolean.parseBoolean(ctx.getString(R.string.isShowLastUpdated));
	     lastUpdated = Boolean.parseBoolean(ctx.getString(R.string.lastupdated));
	     showFavClubs = Boolean.parseBoolean(ctx.getString(R.string.isShowFav_Clubs));
	     showFavPlayers = Boolean.parseBoolean(ctx.getString(R.string.isShowFav_Players));
	     showFavTournaments = Boolean.parseBoolean(ctx.getString(R.string.isShowFav_Tournaments));
	     showFavTournamentDraws = Boolean.parseBoolean(ctx.getString(R.string.isShowFav_TournamentDraws));
	     showFavTournamentTeams = Boolean.parseBoolean(ctx.getString(R.string.isShowFav_TournamentTeams));
	     
	     showMatchStatusSymbols = Boolean.parseBoolean(ctx.getString(R.string.isShowMatchStatusSymbols));
	     showOnlineEntry = Boolean.parseBoolean(ctx.getString(R.string.isShowOnlineEntryButton));
	     rankingHasGrading = Boolean.parseBoolean(ctx.getString(R.string.rankingAlsoHasGrading));
	     int lcid = 0;
	     try{lcid = Integer.parseInt(ctx.getString(R.string.LCID));}catch(NumberFormatException e){e.printStackTrace();}

	     // Assigned last, so these are set only if every parse above succeeded.
	     facebookUrl = "https://www.facebook.com/examplesports";
	     twitterUrl = "https://twitter.com/ExampleSports";
	     googlePlusUrl = "https://plus.google.com/+examplesports";
	     contactEmail = "info@sportsapp.example";
	 }
	 
	/**
	 * Private, so instances can come only from getInstance.
	 */
	private AppSettings(){
    }

	/**
	 * Returns a primitive, unlike most getters here that return Boolean objects; no setter exists
	 * for this field, so it is never null when unboxed.
	 */
	public boolean getShowLiveScore(){return this.showLiveScore;}

	public Boolean getShowPopularLeagues() {
		return showPopularLeagues;
	}

	public Boolean getShowPopularTab() {
		return showPopularTab;
	}

	public Boolean getShowFavourites() {
		return showFavourites;
	}
	public Boolean getShowLastVisitedTab() {
		return showLastVisitedTab;
	}
	public Boolean getShowTournamentSearch() {
		return showTournamentSearch;
	}
	public Boolean getShowTournamentLeagueSearch() {
		return showTournamentLeagueSearch;
	}
	public Boolean getShowLeagueTab() {
		return showLeagueTab;
	}
	public Boolean getShowNewsTab() {
		return showNewsTab;
	}
	public Boolean getShowAboutTab() {
		return showAboutTab;
	}
	public Boolean getShowAboutAppTab() {
		return showAboutAppTab;
	}

	public Boolean getShowHeadToHead() {
		return showHeadToHead;
	}
	public Boolean getShowPlayerSearch() {
		return showPlayerSearch;
	}
	public Boolean getShowPlayerProfile() {
		return showPlayerProfile;
	}
	public Boolean getShowPlayerBiography() {
		return showPlayerBiography;
	}
	public Boolean getShowPlayerStrength() {
		return showPlayerStrength;
	}
	public Boolean getShowMyTournaments() {
		return showMyTournaments;
	}
	public Boolean getShowMyMatches() {
		return showMyMatches;
	}
	public Boolean getShowMyMessages() { return showMyMessages; }
	public Boolean getShowLastUpdated() { return showLastUpdated; }
	public Boolean getShowFavTournaments() { return showFavTournaments; }
	public Boolean getShowFavTournamentTeams() { return showFavTournamentTeams; }
	/**
	 * Backed by showFavTournamentDraws, which is loaded from the isShowFav_TournamentDraws
	 * resource.
	 */
	public Boolean getShowFavDraws() { return showFavTournamentDraws; }
	public Boolean getShowFavPlayers() { return showFavPlayers; }
	public Boolean getShowFavClubs() { return showFavClubs; }
	/**
	 * Setters that take a Boolean accept null and store it, and the matching getters then return
	 * null to their callers.
	 */
	public void setShowFavTournaments(Boolean val) { this.showFavTournaments = val; }
	public void setShowFavTournamentTeams(Boolean val) { this.showFavTournamentTeams = val; }
	public void setShowFavDraws(Boolean val) { this.showFavTournamentDraws = val; }
	public void setShowFavPlayers(Boolean val) { this.showFavPlayers = val; }
	public void setShowFavClubs(Boolean val) { this.showFavClubs = val; }
	public Boolean getShowLogin() {	return showLogin;	}
	public Boolean getRightHeaderLogo() {
		return this.rightHeaderLogo;
	}
	public Boolean getShowTwitterTab() {	return showTwitterTab;	}
	public Boolean getShowOnlineEntry() {	return showOnlineEntry;	}
	public Boolean getShowRanking() {	return showRanking;	}
	public String getSpareLink(){	return this.spareLink;	}
	/**
	 * Returns registrationLink, which loadSettings reads from the registrationLink resource and
	 * setRegistrationLink replaces.
	 */
	public String getLastLoginLinkUnused(){	return this.registrationLink;	}
	public String getLostLoginLink(){	return this.lostLoginLink;	}
	public String getTwitterAccount(){	return this.twitterAccount;	}
	public String getTwitterLink(){	return this.twitterLink;	}
	public String getFacebookLink(){	return this.facebookLink;	}
	public String getGooglePlusLink(){	return this.googlePlusLink;	}
	public String getWebsiteLink(){	return this.websiteLink;	}
	public boolean isLivescoreDemo() {return this.livescoreDemo; }
	public int getLivescoreInterval() { return this.livescoreInterval; }
	public String getEmailAddress(){	return this.emailAddress;	}
	public String getBannerTableUrl(){	return this.bannerTableUrl;	}
	public String getBannerTableZone(){	return this.bannerTableZone;	}
	public String getBannerZoneLandingPage(){	return this.bannerZoneLandingPage;	}
	public int getBannerTableInterval(){	return this.bannerTableInterval;	}
	public int getBannerTableHeight(){	return this.bannerTableHeight;	}

	public int getBannerTableType(){	return this.bannerTableType;	}
	/**
	 * These getters unbox Boolean fields to primitives; none of these fields has a setter, so
	 * after initialization they are never null.
	 */
	public boolean isTournamentApp() {	return tournamentApp; }
	public boolean isSingleCountryApp() {	return singleCountryApp; }
	public Boolean isLeagueOnlyApp() {	return leagueOnlyApp; }
	public boolean isPushNotifications() {	return pushNotifications; }
	public boolean isSyncWithServer() {	return syncWithServer; }
	public boolean isShowPlayerFlags() {   return showPlayerFlags;    }

	public boolean isShowSubscribe() {	return showSubscribe;		}
	public boolean isMatchEditEnabled() {	return matchEditEnabled;		}
	/**
	 * Backed by a primitive field, so this is false before loadSettings runs.
	 */
	public boolean getUsesMetricUnits() {	return usesMetricUnits;		}
	public int getTournamentTypeFilter() { return tournamentTypeFilter; }
	public String getAboutText() { return this.aboutText; }
	public String getContactEmail() { return this.contactEmail; }
    public String getDefaultCountryCode() { return this.defaultCountryCode; }
	public String getFacebookUrl() { return this.facebookUrl; }
	/**
	 * Returns the fixed googlePlusUrl set at the end of loadSettings, not googlePlusLink, which
	 * comes from resources.
	 */
	public String getGoGooglePlusUrl() { return this.googlePlusUrl; }
	public String getTwitterUrl() { return this.twitterUrl; }

	/**
	 * Takes a primitive boolean that is boxed into the Boolean field, so unlike the
	 * Boolean-parameter setters below it cannot store null.
	 */
	public void setShowFavourites(boolean showFavourites) { this.showFavourites = showFavourites; }
	public void setShowTwitterTab(boolean showTwitterTab) { this.showTwitterTab = showTwitterTab; }
	public void setShowNewsTab(boolean showNewsTab) { this.showNewsTab = showNewsTab; }
	public void setShowAboutTab(boolean showAboutTab) { this.showAboutTab = showAboutTab; }
	public void setShowAboutAppTab(boolean showAboutAppTAb) { this.showAboutAppTab =showAboutAppTAb; }
	public void setFacebookLink(String facebookLink){		this.facebookLink = facebookLink;	}
	public void setRegistrationLink(String registrationLink){		this.registrationLink = registrationLink;	}
	public void setLostLoginLink(String lostLoginLink){		this.lostLoginLink = lostLoginLink;	}
	public void setGooglePlusLink(String googlePlusLink){		this.googlePlusLink = googlePlusLink;	}
	public void setEmailAddress(String emailAddress){		this.emailAddress = emailAddress;		}
	public void setTwitterAccount(String twitterAccount){		this.twitterAccount = twitterAccount;		}
	public void setTwitterLink(String twitterLink){		this.twitterLink = twitterLink;		}
	public void setWebsiteLink(String websiteLink){		this.websiteLink = websiteLink;		}
	/**
	 * No range check: 0 or a negative interval is stored as given.
	 */
	public void setLivescoreInterval(int interval){		this.livescoreInterval = interval;		}
	public void setAboutText(String aboutText){		this.aboutText = aboutText;		}
	public void setBannerTableInterval(int bannerTableInterval){		this.bannerTableInterval = bannerTableInterval;		}
	public void setBannerTableHeight(int bannerTableHeight){		this.bannerTableHeight = bannerTableHeight;		}
	public void setBannerTableType(int bannerTableType){		this.bannerTableType = bannerTableType;		}
	public void setBannerTableUrl(String url){		this.bannerTableUrl = url;		}
	public void setBannerTableZone(String zone){		this.bannerTableZone = zone;		}
	public void setBannerZoneLandingPage(String zoneLandingPage){		this.bannerZoneLandingPage = zoneLandingPage;		}
	public void setShowOnlineEntry (Boolean showOnlineEntry) {   this.showOnlineEntry = showOnlineEntry;    }
	public void setShowMatchStatusSymbols (Boolean showMatchStatusSymbols) {   this.showMatchStatusSymbols = showMatchStatusSymbols;    }
	public void setShowLogin(Boolean show) {   this.showLogin = show;    }
	public void setShowPlayerSearch(Boolean showPlayerSearch) {   this.showPlayerSearch = showPlayerSearch;    }
	public void setShowMyTournaments(Boolean show) {   this.showMyTournaments = show;    }
	public void setShowMyMatches(Boolean show) {   this.showMyMatches = show;    }
	public void setShowMyMessages(Boolean show) {   this.showMyMessages = show;    }
	public void setShowPopularTab(Boolean show) {   this.showPopularTab = show;    }
	public void setShowPlayerProfile(Boolean show) {   this.showPlayerProfile = show;    }
	public void setShowPlayerBiography(Boolean show) {   this.showPlayerBiography = show;    }
	public void setShowHeadToHead(Boolean show) {   this.showHeadToHead = show;    }
	public void setShowLastVisitedTab(Boolean show) {   this.showLastVisitedTab = show;    }
	public void setShowLeagueTab(Boolean show) {   this.showLeagueTab = show;    }
	public void setShowTournamentSearch(Boolean show) {   this.showTournamentSearch = show;    }

	public void setDefaultCountryCode(String defaultCountryCode) { this.defaultCountryCode = defaultCountryCode; }

	public String getSyncServerName() { return syncServerName; }
	public Boolean getLastUpdated() { return lastUpdated; }

	/**
	 * Declared after the methods, but Java runs all field initializers before the constructor
	 * body, so this false is in place before loadSettings calls setShowRanking.
	 */
	private Boolean showRanking = false;

	public void setLastUpdated(Boolean lastUpdated) {
		this.lastUpdated = lastUpdated;
	}
	public void setShowRanking( boolean b) {
		this.showRanking = b;
	}

	public Boolean getShowMatchStatusSymbols() {
		return showMatchStatusSymbols;
	}

	public void setDisplayMode(int mode) { 		this.displayMode = mode;		}
	public int getDisplayMode() { 		return displayMode;		}

	public void setRatio(double ratio) {		this.ratio = ratio;	}
	public double getRatio() {	return ratio;	}
	public void setScale(double scale) { }

	public Boolean getRankingHasGrading() {

		return rankingHasGrading;
	}

    public void setDivisionId( int id) { }

	// a non-zero sort order resets the sort level to 0, otherwise it becomes 5
	public void setSortOrder( int direction) {
		// sortOrder is stored before the test, so the level always follows the new value: calling
		// setSortOrder(1) and then setSortOrder(0) moves the level from 0 to 5.
		this.sortOrder = direction;
		if(sortOrder != 0)
			this.sortLevel = 0;
		else
			this.sortLevel = 5;
	}
	/**
	 * Changes only through setSortOrder; there is no separate setter for the level.
	 */
	public int getSortLevel() {
		return this.sortLevel;
	}
	public int getSortOrder() {
		return this.sortOrder;
	}
}
