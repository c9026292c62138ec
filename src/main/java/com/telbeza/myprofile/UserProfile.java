/*
 * Holds the signed-in user's profile and personal lists, and makes the server calls that fill and
 * change them. login builds a profile from a USERLOGIN response through fromXml. saveLogin and
 * loadStoredLogin keep that profile in preferences store 201, tied to the device's Android ID, and
 * logout clears the store. Favourite, match, tournament, message and subscription lists are cached
 * in fields and filled by SyncClient requests whose XML groups are parsed child by child, mostly
 * under the instance lock. A favourite toggle first asks the server, then edits the local list and
 * sets favouritesChanged, which changes the argument the next favourites load passes to
 * synchronize.
 */
package com.telbeza.myprofile;

import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;

import app.usermessage.UserMessage;
import app.membership.OrganizationPerson;
import app.util.RequestFactory;

import com.telbeza.club.Club;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.AppUtils;
import com.telbeza.common.FeatureFlags;
import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;
import com.telbeza.match.TeamMatch;
import com.telbeza.player.Player;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.SectionItem;
import com.telbeza.sportapp.SharedPreferencesAdapter;
import com.telbeza.sportapp.TournamentHistoryStore;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentSummary;
import com.telbeza.tournament.draw.Draw;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Instances are written to and read from a SharedPreferencesAdapter as whole objects, so every
 * field here is part of the stored login.
 */
public class UserProfile implements Serializable {

	/**
	 * Set to true only by login, and only when the response's Authenticated flag is true; a
	 * profile returned for a rejected login keeps false.
	 */
	private Boolean authenticated = false;
	/**
	 * Becomes true only in login after successful authentication; the restored copy carries
	 * whatever value was saved.
	 */
	private Boolean loggedIn = false;
	private boolean isInternal = false;
	private int sportId = 0;
	/**
	 * Sent as ProfileCode in the favourites, messages, matches and tournaments requests; every
	 * favourite setter refuses to run while it is empty.
	 */
	private String profileCode = "";
	private String username = "";
	/**
	 * Android ID of the device that created the stored login; loadStoredLogin rejects a stored
	 * profile whose non-empty ID differs from the current device's ID.
	 */
	private String deviceId;

	private String firstName;
	private String middleName;
	private String lastName;
	private Date birthDate;

	private String address = "";
	private String address2 = "";
	private String address3 = "";
	private String postalCode = "";
	private String city = "";
	private String state = "";
	private String country = "";

	private String emailAddress;

	private String phoneHome = "";
	private String phoneWork = "";
	private String phoneMobile = "";

	/**
	 * Raw strength values from the login response; getLevelSingle, getLevelDouble and getLevelMix
	 * turn values above zero into text for sportId.
	 */
	private int singleLevel;
	private int doubleLevel;
	private int mixedLevel;
	private String memberId;
	private String club;
	private int genderId;
	private String title;
	private String alias;
	private String nationality;
	private String profilePictureUrl;
	private String sessionKey;
	private String organizationPersonCode;
	private OrganizationPerson organizationPerson;

	//new favourites
	private ArrayList<Club> favouriteClubsNew;
	/**
	 * Filled from the "Players" group of the favourites response and edited locally by
	 * setPlayerFavourite.
	 */
	private ArrayList<Player> favouritePlayers;


	// matches grouped under tournament section headers
	private ArrayList upcomingMatches;
	/**
	 * Holds SectionItem headers mixed with TeamMatch entries, so readers must check each element's
	 * type; the same shape applies to playedMatches.
	 */
	private ArrayList playedMatches;

	// tournaments grouped under year section headers
	private ArrayList upcomingTournaments;
	/**
	 * Holds SectionItem year headers mixed with TournamentSummary entries; loadTournaments assigns
	 * both lists together.
	 */
	private ArrayList playedTournaments;

	/**
	 * Assigned only in logout, where it is opened, cleared of user data and closed again.
	 */
	private TournamentHistoryStore sportAppSetup;

	private ArrayList<TournamentSummary> favouriteTournaments;
	/**
	 * Filled from the "Clubs" group, while favouriteClubsNew comes from "Clubs_NEW";
	 * setClubFavourite and isFavouriteClub use only favouriteClubsNew.
	 */
	private ArrayList<Club> favouriteClubs;
	private ArrayList<ClubTeam> favouriteTeams;
	private ArrayList<Draw> favouriteDraws;

	/**
	 * Filled by loadSubscriptions with Draw and Player objects; each is replaced only when its
	 * group is present in the response.
	 */
	private ArrayList subscriptionDraws;
	private ArrayList subscriptionPlayers;

	private ArrayList<UserMessage> userMessages;

	/**
	 * Returns the profile kept in store 201 when it belongs to this device, and otherwise a new
	 * empty profile with authenticated false. The stored copy is accepted when its device ID is
	 * empty or matches the current Android ID, ignoring case. An empty ID is then filled in and
	 * saved back, so later calls take the matching branch. Any exception is printed and the empty
	 * profile is returned.
	 */
	public static UserProfile loadStoredLogin() {
		UserProfile user = new UserProfile();
		// Store 201 is also the one written by saveLogin and cleared by logout.
		SharedPreferencesAdapter sp = new SharedPreferencesAdapter(ApplicationController.getAppContext(), 201);
		if (sp.containsObject(user)) {
			UserProfile storedUser = (UserProfile) sp.getObject(new UserProfile());
			try {
				// Rejects only a non-empty ID that differs from the current device; a matching ID
				// or an empty one falls through to the else branch.
				if (!storedUser.deviceId.equalsIgnoreCase(((ApplicationController) ApplicationController.getAppContext()).getAndroidId()) && !TextUtils.isEmpty(storedUser.deviceId)) {
					Log.w("LoginClass", "Stored login has invalid device ID");
				} else {
					user = storedUser;
					// Binds a login saved without a device ID to this device on first restore.
					if (TextUtils.isEmpty(storedUser.deviceId)) {
						storedUser.deviceId = ((ApplicationController) ApplicationController.getAppContext()).getAndroidId();
						storedUser.saveLogin();
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		return user;
	}

	/**
	 * Builds a profile from a login-response node, copying identity, address, phone, level, club,
	 * session and organisation fields. username, emailAddress, nationality, title and alias are
	 * not read here and keep their defaults. IsInternal defaults to false when it is missing. The
	 * OrganizationPerson child group is optional, and organizationPerson stays null without it.
	 */
	@SuppressWarnings("unchecked")
	public static UserProfile fromXml(Node xml) {
		UserProfile user = new UserProfile();

		boolean tempBool = XmlBuilder.getBoolean(xml, "IsInternal", false);
		if (tempBool) {
			user.isInternal = true;
		}

		user.profileCode = XmlBuilder.getString(xml, "ProfileCode");
		user.firstName = XmlBuilder.getString(xml, "FirstName");
		user.middleName = XmlBuilder.getString(xml, "MiddleName");
		user.lastName = XmlBuilder.getString(xml, "LastName");
		user.genderId = XmlBuilder.getInt2(xml, "GenderID");

		user.birthDate = XmlBuilder.getDate(xml, "BirthDate");
		user.address = XmlBuilder.getString(xml, "Address");
		user.address2 = XmlBuilder.getString(xml, "Address2");
		user.address3 = XmlBuilder.getString(xml, "Address3");
		user.postalCode = XmlBuilder.getString(xml, "PostalCode");
		user.city = XmlBuilder.getString(xml, "City");
		user.state = XmlBuilder.getString(xml, "State");
		user.country = XmlBuilder.getString(xml, "Country");
		user.phoneHome = XmlBuilder.getString(xml, "Phone_Home");
		user.phoneWork = XmlBuilder.getString(xml, "Phone_Work");
		user.phoneMobile = XmlBuilder.getString(xml, "Phone_Mobile");
		user.sportId = XmlBuilder.getInt2(xml, "SportID");
		user.singleLevel = XmlBuilder.getInt2(xml, "Single_Level");
		user.doubleLevel = XmlBuilder.getInt2(xml, "Double_Level");
		user.mixedLevel = XmlBuilder.getInt2(xml, "Mixed_Level");

		user.memberId = XmlBuilder.getString(xml, "MemberID");
		user.club = XmlBuilder.getString(xml, "Club");

		user.profilePictureUrl = XmlBuilder.getString(xml, "ProfilePictureURL");
		user.sessionKey = XmlBuilder.getString(xml, "SessionKey");
		user.organizationPersonCode = XmlBuilder.getString(xml, "OrganizationPersonCode");
		// Parsed only when the group exists, so callers of getOrganizationPerson must handle null.
		Node n = XmlBuilder.findGroup(xml, "OrganizationPerson");
		if (n != null) {
			user.organizationPerson = OrganizationPerson.parse(n);
		}
		return user;
	}

	/**
	 * True after any successful favourite toggle until the next successful favourites load.
	 * loadFavourites passes its negation to synchronize, so the request just after a change is
	 * made with false.
	 */
	private boolean favouritesChanged = false;

	/**
	 * Fetches every favourite category in one USERGETMYFAVOURITES request under the instance lock,
	 * and returns true only when that request succeeds. Each category list is rebuilt only when
	 * its group is in the response; a missing group leaves the previous list, possibly null. The
	 * getters call this when their list is empty or their flag is set, but the network call runs
	 * only for a true argument. So getFavouriteTournaments(false) on an empty list returns that
	 * list unchanged.
	 */
	private boolean loadFavourites(boolean refreshOverride) {
		synchronized (this) {
			boolean loaded = false;
			boolean shouldLoadFavourites = AppUtils.isNullOrEmpty(favouriteTournaments) || AppUtils.isNullOrEmpty(favouriteClubs) || AppUtils.isNullOrEmpty(favouriteTeams)
					|| AppUtils.isNullOrEmpty(favouriteDraws) || AppUtils.isNullOrEmpty(favouritePlayers) || AppUtils.isNullOrEmpty(favouriteClubsNew);

			// only loads when a refresh is requested
			if ((shouldLoadFavourites || refreshOverride) && refreshOverride) {
				SyncClient sync = new SyncClient("USERGETMYFAVOURITES");
				sync.addLicense();
				// A cache age of 30 here, compared with 300 for matches and tournaments and 1 for
				// the toggle calls.
				sync.setCacheMaxAge(30);
				sync.addStringItem("ProfileCode", profileCode);
				// The type mask comes from FeatureFlags, so the categories returned depend on the
				// app's flag configuration.
				sync.addIntegerItem("FavTypeMask", FeatureFlags.getFlags());
				// Status 0 means success; favouritesChanged is cleared only then, so after a
				// failure the next attempt passes false again.
				if (sync.synchronize(!favouritesChanged) == 0) {
					favouritesChanged = false;
					Node root = sync.getRoot();
					Node nFavouriteTournaments = XmlBuilder.findGroup(root, "Tournaments");
					if (nFavouriteTournaments != null) {
						favouriteTournaments = new ArrayList<>();
						NodeList nlTournaments = nFavouriteTournaments.getChildNodes();
						if (nlTournaments != null) {
							for (int i = 0; i < nlTournaments.getLength(); i++) {
								Node n = nlTournaments.item(i);
								TournamentSummary t = TournamentSummary.fromXml(n);
								// Parsed tournaments are flagged as favourites here, because
								// TournamentSummary.fromXml alone does not set this flag.
								t.setUserFavourite(true);
								favouriteTournaments.add(t);
							}
						}
					}

					Node nFavouriteClubs = XmlBuilder.findGroup(root, "Clubs");
					if (nFavouriteClubs != null) {
						favouriteClubs = new ArrayList<>();
						NodeList nlClubs = nFavouriteClubs.getChildNodes();
						if (nlClubs != null) {
							for (int i = 0; i < nlClubs.getLength(); i++) {
								Node n = nlClubs.item(i);
								Club cl = Club.parseClub(n);
								favouriteClubs.add(cl);
							}
						}
					}

					Node nFavouriteTeams = XmlBuilder.findGroup(root, "Teams");
					if (nFavouriteTeams != null) {
						favouriteTeams = new ArrayList<>();
						NodeList nlTeams = nFavouriteTeams.getChildNodes();
						if (nlTeams != null) {
							for (int i = 0; i < nlTeams.getLength(); i++) {
								Node n = nlTeams.item(i);
								ClubTeam team = ClubTeam.fromXml(n);
								favouriteTeams.add(team);
							}
						}
					}

					Node nFavouriteDraws = XmlBuilder.findGroup(root, "Draws");
					if (nFavouriteDraws != null) {
						favouriteDraws = new ArrayList<>();
						NodeList nlDraws = nFavouriteDraws.getChildNodes();
						if (nlDraws != null) {
							for (int i = 0; i < nlDraws.getLength(); i++) {
								Node n = nlDraws.item(i);
								Draw draw = Draw.fromXml(n);
								favouriteDraws.add(draw);
							}
						}
					}

					Node nFavouritePlayers = XmlBuilder.findGroup(root, "Players");
					if (nFavouritePlayers != null) {
						favouritePlayers = new ArrayList<>();
						NodeList nlPlayers = nFavouritePlayers.getChildNodes();
						if (nlPlayers != null) {
							for (int i = 0; i < nlPlayers.getLength(); i++) {
								Node n = nlPlayers.item(i);
								Player p = Player.fromXml(n);
								favouritePlayers.add(p);
							}
						}
					}

					Node nNewFavouriteClubs = XmlBuilder.findGroup(root, "Clubs_NEW");
					if (nNewFavouriteClubs != null) {
						favouriteClubsNew = new ArrayList<>();
						NodeList nlClubs = nNewFavouriteClubs.getChildNodes();
						if (nlClubs != null) {
							for (int i = 0; i < nlClubs.getLength(); i++) {
								Node n = nlClubs.item(i);
								Club cl = Club.parseClub(n);
								favouriteClubsNew.add(cl);
							}
						}
					}

					// Set even when all six groups are missing, since success depends only on the
					// sync status.
					loaded = true;
				} else {
					Log.e("LoginClass", "Could not load favourite tournaments from sync");
				}
				// Runs for both outcomes; it sits inside the branch because no client exists
				// otherwise.
				sync.release();
			}
			return loaded;
		}
	}

	/**
	 * Sends the codes of locally stored tournaments to the server as one string and returns
	 * whether the sync status was 0. Only objects in store 101 whose class is exactly
	 * TournamentSummary count, because the check uses getClass rather than instanceof. Local lists
	 * are not changed.
	 */
	public boolean syncTournamentFavourites() {
		SyncClient sync = RequestFactory.newSyncClient("USERSYNCFAVOURITES", 60);
		sync.addStringItem("ProfileCode", profileCode);
		String concatString = "";
		SharedPreferencesAdapter sp = new SharedPreferencesAdapter(ApplicationController.getAppContext(), 101);
		for (Object o : sp.getAllObjects()) {
			if (o.getClass() == TournamentSummary.class) {
				TournamentSummary t = (TournamentSummary) o;
				// Each code is followed by a bar, so codes X and Y give "X|Y|", and an empty store
				// sends an empty string.
				concatString = concatString + t.getCode() + "|";
			}
		}
		sync.addStringItem("TournamentsConcatString", concatString);
		return sync.synchronize(false) == 0;
	}

	/**
	 * Returns the cached messages, fetching them only when the cache is null or empty or
	 * forceOnline is true. The list is replaced with a new empty one before the request, so a
	 * failed request leaves an empty list, and the next call tries again. The result is never
	 * null.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<UserMessage> getUserMessages(boolean forceOnline) {
		if (userMessages == null || userMessages.size() == 0 || forceOnline) {
			userMessages = new ArrayList<>();
			SyncClient sync = RequestFactory.newSyncClient("USERGETUSERMESSAGES", 60);
			sync.addStringItem("ProfileCode", profileCode);

			// The cache flag is the negation of forceOnline, matching the pattern used for
			// favourites.
			if (sync.synchronize(!forceOnline) == 0) {
				Node root = sync.getRoot();
				Node messagesGroup = XmlBuilder.findGroup(root, "Messages");
				if (messagesGroup != null) {
					NodeList messages = messagesGroup.getChildNodes();
					if (messages != null) {
						for (int i = 0; i < messages.getLength(); i++) {
							Node n = messages.item(i);
							UserMessage msg = UserMessage.fromNode(n);
							userMessages.add(msg);
						}
					}
				}
			} else {
				Log.e("LoginClass", "Could not load userMessages from sync");
			}
		}

		return userMessages;
	}

	/**
	 * Fetches upcoming and played matches in one request and stores each as a list in which a
	 * SectionItem header starts each run of matches from the same tournament. It runs when both
	 * lists are null or forceOnline is true. Both fields are assigned even when the sync fails, as
	 * empty lists, so a later unforced call will not retry.
	 */
	@SuppressWarnings("unchecked")
	public void loadMatches(boolean forceOnline) {
		synchronized (this) {
			// && binds tighter than ||, so this reads (both null) || forceOnline.
			if (upcomingMatches == null && playedMatches == null || forceOnline) {
				ArrayList upcoming = new ArrayList<>();
				ArrayList played = new ArrayList<>();

				SyncClient sync = new SyncClient("USERGETMYMATCHES");
				sync.addLicense();
				sync.setCacheMaxAge(300);
				sync.addStringItem("ProfileCode", profileCode);
				// Locale and sport come from string resources, so results follow the app build's
				// resources, not profile fields.
				sync.addStringItem("LCID", ApplicationController.getAppContext().getString(R.string.LCID));
				sync.addStringItem("SportID", ApplicationController.getAppContext().getString(R.string.sportID));

				if (sync.synchronize() == 0) {
					Node root = sync.getRoot();
					Node userReturnGroup = XmlBuilder.findGroup(root, "Return");

					// XmlBuilder.findGroup is nested directly on the result of another call, so it
					// receives a null node when "Return" or the inner group is missing.
					Node upcomingGroup = XmlBuilder.findGroup(XmlBuilder.findGroup(userReturnGroup, "UserUpcomingMatches"), "Matches");
					if (upcomingGroup != null) {
						NodeList upcomingChildren = upcomingGroup.getChildNodes();
						String currentTournamentCode = "";
						for (int i = 0; i < upcomingChildren.getLength(); i++) {
							Node n = upcomingChildren.item(i);
							TeamMatch match = TeamMatch.fromXml(n, false);
							match.setFinished(false);
							// A minimal tournament holding only the code and name from the match
							// node is attached, enough for the section headers and match display.
							TournamentSummary t = new TournamentSummary();
							t.setCode(XmlBuilder.getString(n, "TournamentCode"));
							t.setName(XmlBuilder.getString(n, "TournamentName"));
							match.setTournament(t);

							// A header is added only when the code changes from the previous
							// match, ignoring case. So codes A, A, B, A give header A, match,
							// match, header B, match, header A, match. This relies on the server
							// returning matches grouped by tournament.
							if (!currentTournamentCode.equalsIgnoreCase(t.getCode())) {
								upcoming.add(new SectionItem(t.getName()));
								currentTournamentCode = t.getCode();
							}
							upcoming.add(match);
						}
					}

					Node playedGroup = XmlBuilder.findGroup(XmlBuilder.findGroup(userReturnGroup, "UserPlayedMatches"), "Matches");
					if (playedGroup != null) {
						NodeList playedChildren = playedGroup.getChildNodes();
						String currentTournamentCode = "";
						for (int i = 0; i < playedChildren.getLength(); i++) {
							Node n = playedChildren.item(i);
							TeamMatch match = TeamMatch.fromXml(n, false);
							// Played matches are marked finished, unlike upcoming
							// ones.
							match.setFinished(true);
							TournamentSummary t = new TournamentSummary();
							t.setCode(XmlBuilder.getString(n, "TournamentCode"));
							t.setName(XmlBuilder.getString(n, "TournamentName"));
							match.setTournament(t);

							if (!currentTournamentCode.equalsIgnoreCase(t.getCode())) {
								played.add(new SectionItem(t.getName()));
								currentTournamentCode = t.getCode();
							}
							played.add(match);
						}
					}
				}
				// Assigned outside the success check, so a failed request replaces any earlier
				// lists with empty ones.
				upcomingMatches = upcoming;
				playedMatches = played;
			}
		}
	}

	/**
	 * Fetches upcoming and played tournaments in one request and stores each as a list with a
	 * SectionItem year header before each run of tournaments sharing a start year. Loading and
	 * assignment follow the same rules as loadMatches, including empty lists after a failed
	 * request.
	 */
	@SuppressWarnings("unchecked")
	public void loadTournaments(boolean forceOnline) {
		synchronized (this) {
			if (upcomingTournaments == null && playedTournaments == null || forceOnline) {
				ArrayList upcoming = new ArrayList<>();
				ArrayList played = new ArrayList<>();

				SyncClient sync = new SyncClient("USERGETMYTOURNAMENTS");
				sync.addLicense();
				sync.setCacheMaxAge(300);
				sync.addStringItem("ProfileCode", profileCode);
				sync.addStringItem("LCID", ApplicationController.getAppContext().getString(R.string.LCID));
				sync.addStringItem("SportID", ApplicationController.getAppContext().getString(R.string.sportID));

				if (sync.synchronize() == 0) {
					Node root = sync.getRoot();
					Node userReturnGroup = XmlBuilder.findGroup(root, "Return");

					Node upcomingGroup = XmlBuilder.findGroup(XmlBuilder.findGroup(userReturnGroup, "UserUpcomingTournaments"), "Tournaments");
					if (upcomingGroup != null) {
						NodeList upcomingChildren = upcomingGroup.getChildNodes();
						// Starting at 0 makes the first tournament always get a header, unless its
						// year also comes back as 0.
						int currentYear = 0;
						for (int i = 0; i < upcomingChildren.getLength(); i++) {
							Node n = upcomingChildren.item(i);
							TournamentSummary t = TournamentSummary.fromXml(n);
							int tournamentYear = AppUtils.getYear(t.getStartDate());
							// Years Y, Y, Z give header Y, two tournaments, header Z, one
							// tournament; a later return to Y adds a second Y header.
							if (tournamentYear != currentYear) {
								upcoming.add(new SectionItem(String.valueOf(tournamentYear)));
								currentYear = tournamentYear;
							}
							upcoming.add(t);
						}
					}

					Node playedGroup = XmlBuilder.findGroup(XmlBuilder.findGroup(userReturnGroup, "UserPlayedTournaments"), "Tournaments");
					if (playedGroup != null) {
						NodeList playedChildren = playedGroup.getChildNodes();
						int currentYear = 0;
						for (int i = 0; i < playedChildren.getLength(); i++) {
							Node n = playedChildren.item(i);
							TournamentSummary t = TournamentSummary.fromXml(n);
							int tournamentYear = AppUtils.getYear(t.getStartDate());
							if (tournamentYear != currentYear) {
								played.add(new SectionItem(String.valueOf(tournamentYear)));
								currentYear = tournamentYear;
							}
							played.add(t);
						}
					}
				}
				upcomingTournaments = upcoming;
				playedTournaments = played;
			}
		}
	}

	/**
	 * Shows the profile picture in imageView with Glide, using the playerprofile drawable as the
	 * placeholder; a null view does nothing.
	 */
	public void loadProfilePicture(ImageView imageView) {
		if (imageView == null)
			return;
		RequestBuilder<Drawable> request = Glide.with(imageView.getContext()).load(profilePictureUrl);
		request.apply(new RequestOptions().placeholder(R.drawable.playerprofile));
		request.into(imageView);


		// With no URL, the placeholder resource itself is loaded as the image through its integer
		// resource ID.
		if (!TextUtils.isEmpty(profilePictureUrl)) {
			request = Glide.with(imageView.getContext()).load(profilePictureUrl);
			request.apply(new RequestOptions().placeholder(R.drawable.playerprofile));
		} else {
			request = Glide.with(imageView.getContext()).load(Integer.valueOf(R.drawable.playerprofile));
		}
		request.into(imageView);
	}

	/**
	 * Authenticates against USERLOGIN and returns null when either credential is empty or the
	 * request fails. A response without a root, or with Authenticated false, yields a new profile
	 * whose authenticated field is false. Only an authenticated response yields a profile that is
	 * filled from the XML, bound to this device, marked logged in and saved to store 201. Callers
	 * must check for null and then check getAuthenticated.
	 */
	public static UserProfile login(String username, String password) {
		UserProfile user = null;

		if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
			SyncClient sync = new SyncClient("USERLOGIN");
			sync.addLicense();
			// A cache age of 1 with synchronize(false), as in the other write-like calls.
			sync.setCacheMaxAge(1);

			sync.addStringItem("Username", username);
			sync.addStringItem("Password", password);
			sync.addStringItem("DomainID", ApplicationController.getAppContext().getString(R.string.domainID));

			if (sync.synchronize(false) == 0) {
				user = new UserProfile();
				user.authenticated = false;

				Node root = sync.getRoot();
				if (root != null) {
					boolean login = XmlBuilder.getBoolean(root, "Authenticated");
					if (login) {
						// Replaces the placeholder profile, so all fields come from the response,
						// and authenticated is then set from the same flag.
						user = UserProfile.fromXml(root);
						user.authenticated = login;

						// fromXml never sets username, so this empty check always passes here and
						// the entered username is stored.
						if (TextUtils.isEmpty(user.username)) {
							user.username = username;
						}

						user.deviceId = ((ApplicationController) ApplicationController.getAppContext()).getAndroidId();
						user.loggedIn = true;
						// A failure to save is printed but does not stop the login from returning
						// the authenticated profile.
						try {
							user.saveLogin();
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Cleared after success so the credentials response is not served again
						// from cache.
						sync.clearCache();
					} else {
						Log.e("LoginClass", "Login failed: user not authenticated");
					}
				}
			} else {
				Log.e("LoginClass", "Failed to load login from sync");
			}
			sync.release();
		}

		return user;
	}

	/**
	 * Adds or removes a club favourite on the server and, when the Result group reports isSuccess,
	 * mirrors the change in favouriteClubsNew. A club needs a positive organisation group ID or a
	 * non-empty club number, and the profile needs a code. Otherwise only an error is logged and
	 * false is returned. Adding does not check for an existing entry, so repeated adds can store
	 * duplicates locally.
	 */
	public boolean setClubFavourite(Club club, boolean addFavorite) {
		boolean succeeded = false;

		if (!TextUtils.isEmpty(profileCode) && (club.getOrganizationGroupId() > 0 || !TextUtils.isEmpty(club.getClubNumber()))) {
			SyncClient sync = RequestFactory.newSyncClient("USERTOGGLECLUBFAVOURITE", 1);
			sync.addBooleanItem("ShouldAdd", addFavorite);
			sync.addIntegerItem("OrganizationGroupID", club.getOrganizationGroupId());
			sync.addIntegerItem("OrganizationID", club.getOrganizationId());
			sync.addStringItem("ClubNumber", club.getClubNumber());

			if (sync.synchronize(false) == 0) {
				succeeded = XmlBuilder.getBoolean(XmlBuilder.findGroup(sync.getRoot(), "Result"), "isSuccess");
				if (succeeded) {
					// Marks favourites as changed so the next loadFavourites passes false to
					// synchronize.
					favouritesChanged = true;
					if (favouriteClubsNew == null) {
						favouriteClubsNew = new ArrayList<>();
					}
					if (!addFavorite) {
						// When removing, only the first equal entry is removed, and iteration
						// stops at once, which avoids a ConcurrentModificationException.
						for (Club cl : favouriteClubsNew) {
							if (club.equals(cl)) {
								favouriteClubsNew.remove(cl);
								break;
							}
						}
					} else {
						favouriteClubsNew.add(club);
					}
					// Removes cached landing-page and favourites responses so they are fetched
					// again after the change.
					sync.removeCacheFiles("GETLANDINGPAGEDATA");
					sync.removeCacheFiles("USERGETMYFAVOURITES");
				}
			}
		} else {
			Log.e("LoginClass", "Failed to add/remove club from favourites");
		}
		return succeeded;
	}

	/**
	 * Adds or removes a player favourite on the server and mirrors it in favouritePlayers when the
	 * Result group reports isSuccess. The player must have a player code or a member ID, which are
	 * sent as OrganizationPersonCode and MemberID. Unlike the club and team setters, no cache
	 * files are removed.
	 */
	public boolean setPlayerFavourite(Player player, boolean addFavorite) {
		boolean succeeded = false;

		if (!TextUtils.isEmpty(profileCode) && (!TextUtils.isEmpty(player.getPlayerCode()) || !TextUtils.isEmpty(player.getMemberId()))) {
			SyncClient sync = RequestFactory.newSyncClient("USERTOGGLEPLAYERFAVOURITE", 1);
			sync.addBooleanItem("ShouldAdd", addFavorite);
			sync.addStringItem("OrganizationPersonCode", player.getPlayerCode());
			sync.addIntegerItem("OrganizationID", player.getOrganizationId());
			sync.addStringItem("MemberID", player.getMemberId());

			if (sync.synchronize(false) == 0) {
				succeeded = XmlBuilder.getBoolean(XmlBuilder.findGroup(sync.getRoot(), "Result"), "isSuccess");
				if (succeeded) {
					favouritesChanged = true;
					if (favouritePlayers == null) {
						favouritePlayers = new ArrayList<>();
					}
					if (!addFavorite) {
						// Removes only the first equal player and stops iterating at once, as in
						// setClubFavourite.
						for (Player p : favouritePlayers) {
							if (p.equals(player)) {
								favouritePlayers.remove(p);
								break;
							}
						}
					} else {
						favouritePlayers.add(player);
					}
				}
			}
		} else {
			Log.e("LoginClass", "Failed to add/remove club from favourites");
		}
		return succeeded;
	}

	/**
	 * Adds or removes a draw favourite through one of two services chosen by addFavorite, and on
	 * reported success edits favouriteDraws. It requires a tournament with a code, a profile code
	 * and a positive draw ID. The draw is linked to the tournament before it is stored locally.
	 */
	public boolean setDrawFavourite(TournamentSummary tournament, Draw draw, boolean addFavorite) {
		boolean succeeded = false;

		if (tournament != null && !TextUtils.isEmpty(profileCode) && !TextUtils.isEmpty(tournament.getCode()) && draw.getDrawId() > 0) {

			String serviceName = addFavorite ? "USERADDTOURNAMENTDRAWTOFAVOURITES" : "USERREMOVETOURNAMENTDRAWFROMFAVOURITES";
			SyncClient sync = new SyncClient(serviceName);
			sync.addLicense();
			sync.setCacheMaxAge(1);

			sync.addStringItem("ProfileCode", profileCode);
			sync.addStringItem("TournamentCode", tournament.getCode());
			sync.addIntegerItem("DrawID", draw.getDrawId());

			if (sync.synchronize(false) == 0) {
				succeeded = XmlBuilder.getBoolean(XmlBuilder.findGroup(sync.getRoot(), "Result"), "isSuccess");
				if (succeeded) {
					favouritesChanged = true;
					draw.setTournament(tournament);
					if (favouriteDraws == null) {
						favouriteDraws = new ArrayList<>();
					}
					if (!TextUtils.isEmpty(tournament.getCode())) {
						if (addFavorite) {
							favouriteDraws.add(draw);
						} else {
							// Removal matches with isSameDraw, not equals, and stops after the
							// first hit, avoiding a concurrent modification of the list being
							// iterated.
							for (Draw drw : favouriteDraws) {
								if (draw.isSameDraw(drw)) {
									favouriteDraws.remove(drw);
									break;
								}
							}
						}
					} else {
						Log.e("LoginClass", "Cannot add/remove draw from favourites, tournamentCode is null");
					}
				}
			}
		} else {
			Log.e("LoginClass", "Failed to add/remove draw from favourites");
		}
		return succeeded;
	}

	/**
	 * Adds or removes a tournament favourite and, on reported success, updates the tournament's
	 * own favourite flag and the local list. A null list is first filled by
	 * getFavouriteTournaments(true), which goes online. The tournament's cached overview is
	 * removed so it is downloaded again with the new state.
	 */
	public boolean setTournamentFavourite(TournamentSummary tournament, boolean addFavorite) {
		boolean succeeded = false;

		if (!TextUtils.isEmpty(profileCode) && !TextUtils.isEmpty(tournament.getCode())) {
			if (favouriteTournaments == null) {
				getFavouriteTournaments(true);
			}

			String serviceName = addFavorite ? "USERADDTOURNAMENTTOFAVOURITES" : "USERREMOVETOURNAMENTFROMFAVOURITES";
			SyncClient sync = new SyncClient(serviceName);
			sync.addLicense();
			sync.setCacheMaxAge(1);

			sync.addStringItem("ProfileCode", profileCode);
			sync.addStringItem("TournamentCode", tournament.getCode());

			if (sync.synchronize(false) == 0) {
				succeeded = XmlBuilder.getBoolean(XmlBuilder.findGroup(sync.getRoot(), "Result"), "isSuccess");
				if (succeeded) {
					favouritesChanged = true;
					// Updates the caller's object in place, so screens holding the same
					// TournamentSummary see the new state without reloading.
					tournament.setUserFavourite(addFavorite);
					if (!addFavorite) {
						for (TournamentSummary t : favouriteTournaments) {
							if (t.getCode().equalsIgnoreCase(tournament.getCode())) {
								if (!TextUtils.isEmpty(tournament.getCode())) {
									favouriteTournaments.remove(t);
									break;
								}
							}
						}
					} else {
						// Inserted at index 0, so the most recently added favourite comes first.
						favouriteTournaments.add(0, tournament);
					}
					// The cache key includes the tournament code, so only this tournament's
					// overview is invalidated.
					sync.removeCacheFiles("DOWNLOADTOURNAMENTOVERVIEW_" + tournament.getCode());
				}
			}
		} else {
			Log.w("LoginClass", "Could not add tournament to favourites, usercode or tournamentcode is null or empty");
		}
		return succeeded;
	}

	/**
	 * Adds or removes a team favourite within a tournament and, on reported success, edits
	 * favouriteTeams and removes the landing-page and favourites caches. It requires a profile
	 * code, a tournament code and a positive team ID. The team is linked to the tournament before
	 * it is added.
	 */
	public boolean setTeamFavourite(TournamentSummary tournament, ClubTeam team, boolean shouldAdd) {
		boolean succeeded = false;

		if (!TextUtils.isEmpty(profileCode) && !TextUtils.isEmpty(tournament.getCode()) && team.getTeamId() > 0) {
			String serviceName = shouldAdd ? "USERADDTOURNAMENTTEAMTOFAVOURITES" : "USERREMOVETOURNAMENTTEAMFROMFAVOURITES";
			SyncClient sync = new SyncClient(serviceName);
			sync.addLicense();
			sync.setCacheMaxAge(1);

			sync.addStringItem("ProfileCode", profileCode);
			sync.addStringItem("TournamentCode", tournament.getCode());
			sync.addIntegerItem("TeamID", team.getTeamId());

			if (sync.synchronize(false) == 0) {
				succeeded = XmlBuilder.getBoolean(XmlBuilder.findGroup(sync.getRoot(), "Result"), "isSuccess");
				if (succeeded) {
					favouritesChanged = true;
					team.setTournament(tournament);
					if (!TextUtils.isEmpty(tournament.getCode())) {
						if (favouriteTeams == null) {
							favouriteTeams = new ArrayList<>();
						}
						if (!shouldAdd) {
							// Removal needs both a matching tournament code, ignoring case, and
							// the same team ID; entries without a tournament are skipped.
							for (ClubTeam tm : favouriteTeams) {
								if (tm.getTournament() != null) {
									if (tm.getTournament().getCode().equalsIgnoreCase(tournament.getCode())) {
										if (team.getTeamId() == tm.getTeamId()) {
											favouriteTeams.remove(tm);
											break;
										}
									}
								}
							}
						} else {
							favouriteTeams.add(team);
						}
					}
					sync.removeCacheFiles("GETLANDINGPAGEDATA");
					sync.removeCacheFiles("USERGETMYFAVOURITES");
				}
			}
		} else {
			Log.e("LoginClass", "Failed to add/remove team from favourites");
		}
		return succeeded;
	}

	/**
	 * True when store 101, the one read by syncTournamentFavourites, holds any object of any type.
	 */
	public boolean hasStoredTournaments() {
		SharedPreferencesAdapter sp = new SharedPreferencesAdapter(ApplicationController.getAppContext(), 101);
		return sp.getAllObjects().size() > 0;
	}

	public Boolean getAuthenticated() {
		return authenticated;
	}

	public Boolean getLoggedIn() {
		return loggedIn;
	}

	public boolean isInternal() {
		return isInternal;
	}

	public String getLastName() {
		return lastName;
	}

	/**
	 * Delegates with forceOnline false, so matches load only when both match lists are still null.
	 */
	public synchronized void refreshMatches() {
		loadMatches(false);
	}

	/**
	 * Reloads favourites and subscriptions; online only when refreshOnline is true.
	 */
	public void refresh(boolean refreshOnline) {
		// Favourites load before subscriptions; each runs on its own and reports success
		// separately, and both results are discarded here.
		loadFavourites(refreshOnline);
		loadSubscriptions(refreshOnline);
	}

	public String getLevelSingle() {
		return levelText(singleLevel);
	}

	public String getLevelDouble() {
		return levelText(doubleLevel);
	}

	public String getLevelMix() {
		return levelText(mixedLevel);
	}

	// a level of 0 or less means none
	private String levelText(int level) {
		// Returns null for 0 or less; otherwise the text comes from AppUtils for the profile's
		// sportId.
		return level > 0 ? AppUtils.playerStrengthToString(sportId, level) : null;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getMiddleName() {
		return middleName;
	}

	public int getMixedLevel() {
		return mixedLevel;
	}

	public String getNationality() {
		return nationality;
	}

	public String getPhoneHome() {
		return phoneHome;
	}

	public String getPhoneMobile() {
		return phoneMobile;
	}

	public String getPhoneWork() {
		return phoneWork;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public String getProfileCode() {
		return profileCode;
	}

	public String getProfilePictureUrl() {
		return profilePictureUrl;
	}

	/**
	 * Writes this profile to store 201, removing an existing entry first so the put does not
	 * collide with an earlier one. The put result is logged at error level whether it succeeded or
	 * not.
	 */
	public void saveLogin() {
		SharedPreferencesAdapter sp = new SharedPreferencesAdapter(ApplicationController.getAppContext(), 201);
		if (sp.containsObject(this)) {
			sp.removeObject(this);
		}

		Log.e("LoginClass", "saveLogin result = " + sp.putObject(this));
	}

	public int getSingleLevel() {
		return singleLevel;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public int getSportId() {
		return sportId;
	}

	public String getState() {
		return state;
	}

	/**
	 * Returns favouriteClubsNew, or a new empty list when it is still null. That empty list is not
	 * stored, so additions to it are lost. An online load happens only when refreshOffline is
	 * true, despite the name.
	 */
	public synchronized ArrayList<Club> getFavouriteClubsNew(boolean refreshOffline) {
		if (AppUtils.isNullOrEmpty(favouriteClubsNew) || refreshOffline) {
			loadFavourites(refreshOffline);
		}
		if (favouriteClubsNew == null) {
			return new ArrayList<Club>();
		} else {
			return favouriteClubsNew;
		}
	}

	/**
	 * Compares with Club.equals against favouriteClubsNew only; it returns false and logs a
	 * warning when that list has never been loaded.
	 */
	public boolean isFavouriteClub(Club club) {
		if (favouriteClubsNew != null) {
			// A club with no organisation ID, no group ID and no club number is never reported
			// as a favourite.
			if (club.getOrganizationId() == 0 && club.getOrganizationGroupId() == 0 && TextUtils.isEmpty(club.getClubNumber())) {
				return false;
			}
			for (Club cl : favouriteClubsNew) {
				if (club.equals(cl)) {
					return true;
				}
			}
		} else {
			Log.w("LoginClass", "isFavouriteClub :: No clubs loaded yet");
		}
		return false;
	}

	/**
	 * Returns false when favourites are not loaded or the player has neither code nor member ID,
	 * and otherwise checks each entry with Player.equals.
	 */
	public boolean isFavouritePlayer(Player p) {
		if (favouritePlayers != null) {
			if (TextUtils.isEmpty(p.getPlayerCode()) && TextUtils.isEmpty(p.getMemberId())) {
				return false;
			}
			for (Player pl : favouritePlayers) {
				if (p.equals(pl)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The tournament only gates the check with a non-empty code; the match itself uses
	 * ClubTeam.equals, so it depends on what that equals compares.
	 */
	public boolean isFavouriteTeam(TournamentSummary tournament, ClubTeam team) {
		if (tournament != null && team != null && !AppUtils.isNullOrEmpty(favouriteTeams)) {
			if (!TextUtils.isEmpty(tournament.getCode()) && team.getTeamId() > 0) {
				for (ClubTeam t : favouriteTeams) {
					if (team.equals(t)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Matches with isSameDraw, the same test used for removal in setDrawFavourite; null arguments
	 * or an empty list give false.
	 */
	public boolean isFavouriteDraw(TournamentSummary tournament, Draw draw) {
		if (tournament != null && draw != null && !AppUtils.isNullOrEmpty(favouriteDraws)) {
			if (!TextUtils.isEmpty(tournament.getCode()) && draw.getDrawId() > 0) {
				for (Draw d : favouriteDraws) {
					if (draw.isSameDraw(d)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Returns the field directly, which is null when favourites were never loaded successfully or
	 * the response had no Players group.
	 */
	public synchronized ArrayList<Player> getFavouritePlayers(boolean fromLocalOnly) {
		if (AppUtils.isNullOrEmpty(favouritePlayers) || fromLocalOnly) {
			loadFavourites(fromLocalOnly);
		}
		return favouritePlayers;
	}

	/**
	 * Unlike getFavouritePlayers and getFavouriteTournaments, this stores an empty list when
	 * nothing loaded, so the result is not null.
	 */
	public synchronized ArrayList<Club> getFavouriteClubs(boolean refreshOnly) {
		if (AppUtils.isNullOrEmpty(favouriteClubs) || refreshOnly) {
			loadFavourites(refreshOnly);
			if (favouriteClubs == null) {
				favouriteClubs = new ArrayList<Club>();
			}
		}
		return favouriteClubs;
	}

	/**
	 * Clears user data in the tournament history store, printing any exception, and then always
	 * clears store 201, so loadStoredLogin afterwards returns an empty profile. Fields of this
	 * instance are left as they are.
	 */
	public void logout() {
		try {
			sportAppSetup = new TournamentHistoryStore(ApplicationController.getAppContext());
			sportAppSetup.open();
			sportAppSetup.clearUserData(ApplicationController.getAppContext());
			sportAppSetup.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		SharedPreferencesAdapter preferences = new SharedPreferencesAdapter(ApplicationController.getAppContext(), 201);
		preferences.clearAll();
	}

	public String getAddress() {
		return address;
	}

	/**
	 * Loads online only when refreshOnly is true and stores an empty list when nothing loaded, so
	 * the result is not null.
	 */
	public synchronized ArrayList<Draw> getFavouriteDraws(boolean refreshOnly) {
		if (AppUtils.isNullOrEmpty(favouriteDraws) || refreshOnly) {
			loadFavourites(refreshOnly);
			if (favouriteDraws == null) {
				favouriteDraws = new ArrayList<Draw>();
			}
		}
		return favouriteDraws;
	}

	public String getAddress2() {
		return address2;
	}

	/**
	 * Same pattern as getFavouriteDraws: load when asked or empty, then store an empty list in
	 * place of null.
	 */
	public synchronized ArrayList<ClubTeam> getFavouriteTeams(boolean refreshOnly) {
		if (AppUtils.isNullOrEmpty(favouriteTeams) || refreshOnly) {
			loadFavourites(refreshOnly);
			if (favouriteTeams == null) {
				favouriteTeams = new ArrayList<ClubTeam>();
			}
		}
		return favouriteTeams;
	}

	public String getAddress3() {
		return address3;
	}

	/**
	 * Can return null, since no empty list is substituted after a load that fails or has no
	 * Tournaments group.
	 */
	public synchronized ArrayList<TournamentSummary> getFavouriteTournaments(boolean fromLocalOnly) {
		if (AppUtils.isNullOrEmpty(favouriteTournaments) || fromLocalOnly) {
			loadFavourites(fromLocalOnly);
		}
		return favouriteTournaments;
	}

	public Date getBirthDate() {
		return birthDate;
	}

	/**
	 * Requests the user's subscribed draws and players under the instance lock and returns whether
	 * the sync status was 0. Each list is replaced only when its group is present, so previous
	 * contents survive a response without it. Unlike the favourites load, it sends no ProfileCode
	 * item, and every call goes to synchronize with false.
	 */
	@SuppressWarnings("unchecked")
	public boolean loadSubscriptions(boolean fromLocalOnly) {
		synchronized (this) {
			SyncClient sync = new SyncClient("USERGETMYSUBSCRIPTIONS");
			sync.addLicense();
			sync.setCacheMaxAge(30);
			if (sync.synchronize(false) == 0) {
				Node root = sync.getRoot();
				Node nFavouriteDraws = XmlBuilder.findGroup(root, "Draws");
				if (nFavouriteDraws != null) {
					subscriptionDraws = new ArrayList<Draw>();
					NodeList nlDraws = nFavouriteDraws.getChildNodes();
					if (nlDraws != null) {
						for (int i = 0; i < nlDraws.getLength(); i++) {
							Node n = nlDraws.item(i);
							Draw draw = Draw.fromXml(n);
							subscriptionDraws.add(draw);
						}
					}
				}

				Node nFavouritePlayers = XmlBuilder.findGroup(root, "Players");
				if (nFavouritePlayers != null) {
					subscriptionPlayers = new ArrayList<Player>();
					NodeList nlPlayers = nFavouritePlayers.getChildNodes();
					if (nlPlayers != null) {
						for (int i = 0; i < nlPlayers.getLength(); i++) {
							Node n = nlPlayers.item(i);
							Player p = Player.fromXml(n);
							subscriptionPlayers.add(p);
						}
					}
				}
				return true;
			}
			return false;
		}
	}

	public String getCity() {
		return city;
	}

	/**
	 * Nulls every favourite list, though not the subscription lists. Getters called afterwards
	 * with a false flag do not fetch again; they return null or an empty list, depending on the
	 * getter.
	 */
	public void clearFavourites() {
		favouriteClubsNew = null;
		favouritePlayers = null;
		favouriteClubs = null;
		favouriteDraws = null;
		favouriteTournaments = null;
		favouriteTeams = null;
	}

	public String getClub() {
		return club;
	}

	public String getCountry() {
		return country;
	}

	public int getDoubleLevel() {
		return doubleLevel;
	}

	public String getAlias() {
		return alias;
	}

	public String getFirstName() {
		return firstName;
	}

	public int getGenderId() {
		return genderId;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Joins only the three name parts, so nothing depends on title or alias.
	 */
	public String getFullName() {
		return AppUtils.joinWithSpaces(firstName, middleName, lastName);
	}

	public OrganizationPerson getOrganizationPerson() {
		return organizationPerson;
	}

	public String getOrganizationPersonCode() {
		return organizationPersonCode;
	}

	/**
	 * Calls refreshMatches when the list is null and substitutes an empty list if nothing was
	 * assigned, so the result is not null.
	 */
	public synchronized ArrayList getPlayedMatches() {
		if (playedMatches == null) {
			refreshMatches();
			if (playedMatches == null) {
				playedMatches = new ArrayList<>();
			}
		}
		return playedMatches;
	}

	/**
	 * Loads through loadTournaments(false), which fetches only when both tournament lists are
	 * null.
	 */
	public synchronized ArrayList getPlayedTournaments() {
		if (playedTournaments == null) {
			loadTournaments(false);
			if (playedTournaments == null) {
				playedTournaments = new ArrayList<>();
			}
		}
		return playedTournaments;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	/**
	 * Never triggers a load; it only replaces null with an empty list that stays stored, so
	 * loadSubscriptions must run first for real data.
	 */
	public ArrayList getSubscriptionDraws() {
		if (subscriptionDraws == null) {
			subscriptionDraws = new ArrayList<Draw>();
		}
		return subscriptionDraws;
	}

	public ArrayList<Player> getSubscriptionPlayers() {
		if (subscriptionPlayers == null) {
			subscriptionPlayers = new ArrayList<Player>();
		}
		return subscriptionPlayers;
	}

	/**
	 * Same lazy pattern as getPlayedMatches; one load fills both match lists.
	 */
	public synchronized ArrayList getUpcomingMatches() {
		if (upcomingMatches == null) {
			refreshMatches();
			if (upcomingMatches == null) {
				upcomingMatches = new ArrayList<>();
			}
		}
		return upcomingMatches;
	}

	public synchronized ArrayList getUpcomingTournaments() {
		if (upcomingTournaments == null) {
			loadTournaments(false);
			if (upcomingTournaments == null) {
				upcomingTournaments = new ArrayList<>();
			}
		}
		return upcomingTournaments;
	}
}
