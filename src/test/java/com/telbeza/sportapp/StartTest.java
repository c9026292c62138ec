/*
 * Drives the app's start under Robolectric against the server that WithSyncServer runs: launching
 * through StartApp must end on the home screen, whose one list mixes tournament summaries and news
 * items in server order. The other tests change one condition each before launching: no active
 * network, a start page chosen in settings, a session the server has dropped, the answer to the
 * prompt about locally stored tournaments, and the retry on the no-license screen. logIn and
 * chooseStartPage are shared with other test classes. logIn stores a login and registers its
 * session key on the server, so any test that needs a logged-in user must call it before the
 * launch.
 */
package com.telbeza.sportapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.telbeza.myprofile.UserProfile;
import com.telbeza.news.NewsItem;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentSummary;
import com.telbeza.tournaments.LastVisitedTournamentsActivity;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xml.sax.InputSource;

import stubserver.StartApp;
import stubserver.WithSyncServer;

/** The program's start: ApplicationController, the splash, then the home screen with the server's lists. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends WithSyncServer {
	@Test
	public void startReachesHomeWithTheServersLists() throws Exception {
		// StartApp.open is given the launcher intent and returns the screen the start reaches,
		// which must be the home screen.
		Activity screen = StartApp.open(StartApp.launcher());

		assertTrue(screen instanceof LandingsPage);
		ListAdapter list = ((ListView) screen.findViewById(R.id.listView)).getAdapter();
		List<String> tournaments = new ArrayList<>();
		List<String> news = new ArrayList<>();
		// The home list holds two kinds of row, so each position is sorted by its runtime class
		// and rows of any other class are skipped.
		for (int i = 0; i < list.getCount(); i++) {
			if (list.getItem(i) instanceof TournamentSummary)
				tournaments.add(((TournamentSummary) list.getItem(i)).getName());
			if (list.getItem(i) instanceof NewsItem)
				news.add(((NewsItem) list.getItem(i)).getCode());
		}
		// live-score tournaments, then the popular ones
		assertEquals(Arrays.asList("City Open 2026", "City Open 2026", "Winter League 2026"), tournaments);
		assertEquals(Arrays.asList("N1", "N2"), news);
	}

	@Test
	public void startWithoutNetworkSaysSo() {
		Context app = RuntimeEnvironment.getApplication();
		// With no active network info, the connectivity check at start sees no connection, and it
		// must be set before the launch activity is built.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

		// setup runs the activity through create, start and resume, so the no-internet toast is
		// raised during the launch and can be read right after it.
		Robolectric.buildActivity(LaunchActivity.class, StartApp.launcher()).setup();

		assertEquals(app.getString(R.string.nointernet), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void startOpensTheStartPageChosenInSettings() throws Exception {
		// A logged-in user is set up first, then the start-page key is chosen through the real
		// settings screen; the next start must follow that choice.
		logIn(false);
		chooseStartPage("202");

		assertTrue(StartApp.open(StartApp.launcher()) instanceof LastVisitedTournamentsActivity);
	}

	/** Chooses the start page with the key given in the settings screen. */
	public static void chooseStartPage(String key) throws Exception {
		Activity settings = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), com.telbeza.settings.AppSettingsActivity.class));
		android.widget.Spinner pages = settings.findViewById(R.id.spinnerStartPage);
		// Each spinner item is a Map.Entry compared by key; a matching key selects its position,
		// and with no match the selection stays as it was.
		for (int i = 0; i < pages.getCount(); i++)
			if (((java.util.Map.Entry) pages.getItemAtPosition(i)).getKey().equals(key))
				pages.setSelection(i);
		// Idling the main looper delivers the spinner's selection callback to the settings screen
		// before the caller relaunches the app.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void expiredSessionLogsOut() throws Exception {
		logIn(false);
		// Emptying the server's sessions leaves the stored login holding a session key the server
		// no longer knows, which the start must treat as expired.
		server.sessions.clear();

		Activity screen = StartApp.open(StartApp.launcher());

		assertTrue(ShadowToast.showedToast(screen.getString(R.string.sessionExpired)));
		// Besides the toast, the application itself must have dropped the login.
		assertFalse(((ApplicationController) screen.getApplication()).isLoggedIn());
	}

	@Test
	public void syncPromptOkSyncsAndClearsTheLocalFavourites() throws Exception {
		assertEquals(0, syncPrompt(DialogInterface.BUTTON_POSITIVE));
	}

	@Test
	public void syncPromptNeverClearsAndNotNowKeepsThem() throws Exception {
		// syncPrompt logs in and stores the tournament afresh on each call, so each answer starts
		// from one stored tournament: the neutral answer leaves 0 and the negative one leaves that
		// 1.
		assertEquals(0, syncPrompt(DialogInterface.BUTTON_NEUTRAL));
		assertEquals(1, syncPrompt(DialogInterface.BUTTON_NEGATIVE));
	}

	@Test
	public void noLicenseRetryStartsAgain() throws Exception {
		// The no-license screen is built on its own, without the launcher intent; its retry button
		// must start LaunchActivity again, read from that screen's queue of started activities.
		Activity screen = Robolectric.buildActivity(NoLicenseActivity.class).setup().get();
		screen.findViewById(R.id.retryBtn).performClick();

		assertEquals(LaunchActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	/** A logged-in user with a locally stored tournament answers the prompt; returns how many stay stored once home opens. */
	private static int syncPrompt(int button) throws Exception {
		logIn(false);
		// The adapter is opened on store 101, and that same store's size is what this method
		// returns.
		SharedPreferencesAdapter local = new SharedPreferencesAdapter(RuntimeEnvironment.getApplication(), 101);
		TournamentSummary stored = new TournamentSummary();
		stored.setCode("T-JUNIOR");
		local.putObject(stored);
		// A logged-in user with a stored tournament makes the start show the prompt, taken here as
		// the latest AlertDialog, whose button is then clicked.
		Robolectric.buildActivity(LaunchActivity.class, StartApp.launcher()).setup();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		Intent home = null;
		// Home opens only after the answer's work is done, which may run off the main thread, so
		// the loop idles the main looper and polls the application's started activities up to 200
		// times at 50 ms, about 10 seconds; if home never starts, home stays null and the next
		// line fails.
		for (int i = 0; i < 200 && home == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			Thread.sleep(50);
		}
		assertEquals(LandingsPage.class.getName(), home.getComponent().getClassName());
		// Counted only after home has started, so whatever the answer triggered on the store has
		// already run.
		return local.getAllObjects().size();
	}

	/** Stores a login as UserProfile.login does after USERLOGIN, with the session the stand-in handed out; loaded as at start. */
	public static UserProfile logIn(boolean internal) throws Exception {
		ApplicationController app = (ApplicationController) RuntimeEnvironment.getApplication();
		// A fixed XML group is parsed into a UserProfile; internal is written into the IsInternal
		// item as the text "true" or "false".
		UserProfile user = UserProfile.fromXml(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(
				"<GROUP><ITEM ID='ProfileCode'>P-ANNA</ITEM><ITEM ID='SessionKey'>S-ANNA</ITEM><ITEM ID='FirstName'>Anna</ITEM>"
						+ "<ITEM ID='LastName'>de Vries</ITEM><ITEM ID='IsInternal'>" + internal + "</ITEM></GROUP>"))).getDocumentElement());
		// Three private fields are set by reflection: String fields take the text as is, the
		// others Boolean.valueOf of it, so "true" becomes Boolean.TRUE; deviceId falls back to an
		// empty string when the app has no Android id.
		for (String[] f : new String[][] { { "authenticated", "true" }, { "loggedIn", "true" }, { "deviceId", app.getAndroidId() == null ? "" : app.getAndroidId() } }) {
			Field field = UserProfile.class.getDeclaredField(f[0]);
			field.setAccessible(true);
			field.set(user, field.getType() == String.class ? f[1] : (Object) Boolean.valueOf(f[1]));
		}
		user.saveLogin();
		// The session is registered on the server under the profile code before refreshProfile
		// loads the stored login, so the start and later requests find it valid.
		server.sessions.put("P-ANNA", "S-ANNA");
		app.refreshProfile();
		assertTrue(app.isLoggedIn());
		return user;
	}
}
