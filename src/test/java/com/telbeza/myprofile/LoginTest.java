/*
 * Drives login and logout through the real screens under Robolectric, against the `server`
 * inherited from WithSyncServer. loginScreen and submit open the home screen, click its login
 * button, fill in name and password, and return whichever activity that click starts. The tests
 * then check the stored login, the session key the server recorded and the toasts shown. A device
 * id is set in @Before ahead of every test. restart() resets and reloads the profile, so a test
 * can act as a fresh process without rebuilding the application. The helpers are static so that
 * MyProfileTest can reuse them.
 */
package com.telbeza.myprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.StartApp.drawer;
import static stubserver.StartApp.next;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.LandingsPage;
import com.telbeza.sportapp.SharedPreferencesAdapter;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentSummary;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StartApp;
import stubserver.WithSyncServer;

/** Log in (43) and log out (44). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends WithSyncServer {
	/**
	 * The Robolectric application is cast to ApplicationController, so every helper here needs
	 * that class as the configured application.
	 */
	static ApplicationController app() {
		return (ApplicationController) RuntimeEnvironment.getApplication();
	}

	@Before
	public void deviceId() {
		// Runs before each test, ahead of any screen the test opens.
		StartApp.deviceId();
	}

	/** Runs the looper until the toast given shows (bounded). */
	static String toast(String expected) throws Exception {
		// waitFor runs the looper until the toast has shown or its bound runs out.
		StartApp.waitFor(() -> ShadowToast.showedToast(expected));
		// If the expected toast never shows, the latest toast text is returned instead, so the
		// caller's assertEquals reports what actually appeared rather than a bare failure.
		return ShadowToast.showedToast(expected) ? expected : ShadowToast.getTextOfLatestToast();
	}

	/** The login screen, as the home screen's login button opens it. */
	static Activity loginScreen() throws Exception {
		Activity home = StartApp.open(StartApp.launcher());
		// The click only starts the login activity; next(home) then returns that started activity.
		home.findViewById(R.id.btnLogin).performClick();
		return next(home);
	}

	/**
	 * Returns the activity the login click starts. The tests expect null when the login is refused
	 * or when a dialog comes up first, and the landing page on success.
	 */
	static Activity submit(Activity login, String name, String password) throws Exception {
		((EditText) login.findViewById(R.id.loginname)).setText(name);
		((EditText) login.findViewById(R.id.password)).setText(password);
		login.findViewById(R.id.loginbutton).performClick();
		return next(login);
	}

	/** Logs anna in through the login screen and returns the screen that follows. */
	public static Activity logIn() throws Exception {
		return submit(loginScreen(), "anna", "secret");
	}

	/** A new process: the application reads the stored login as its onCreate does. */
	static void restart() {
		// Installing an empty UserProfile first drops the in-memory login, so refreshProfile can
		// only restore what was stored.
		app().setCurrentProfile(new UserProfile());
		app().refreshProfile();
	}

	@Test
	public void loginStoresSessionAndOpensHome() throws Exception {
		Activity home = logIn();
		assertTrue(home instanceof LandingsPage);
		assertTrue(app().isLoggedIn());
		UserProfile stored = UserProfile.loadStoredLogin();
		assertEquals("P-ANNA", stored.getProfileCode());
		// The stored key must equal the one the server holds for this profile code, which ties the
		// stored session to the login reply.
		assertEquals(server.sessions.get("P-ANNA"), stored.getSessionKey());
		// a new start keeps the login while the stand-in holds the session
		restart();
		// Opening the launcher after restart runs the start-up session check while the server
		// still holds the session.
		StartApp.open(StartApp.launcher());
		assertTrue(app().isLoggedIn());
	}

	@Test
	public void storedTournamentsAreOfferedForSyncAfterLogin() throws Exception {
		Activity login = loginScreen();
		TournamentSummary stored = new TournamentSummary();
		stored.setCode("T-JUNIOR");
		// A tournament stored under adapter key 101 before login makes the login ask about syncing
		// it. That is why submit returns null here and the dialog's positive button is then
		// clicked.
		new SharedPreferencesAdapter(app(), 101).putObject(stored);
		assertEquals(null, submit(login, "anna", "secret"));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Once the dialog is accepted, the landing page opens.
		assertTrue(next(login) instanceof LandingsPage);
		// The synced tournament appears among the login user's favourites.
		assertTrue(MyProfileTest.codes(app().getLoginUser().getFavouriteTournaments(true)).contains("T-JUNIOR"));
		// The local store under the same key 101 is left empty after the sync.
		assertTrue(new SharedPreferencesAdapter(app(), 101).getAllObjects().isEmpty());
	}

	@Test
	public void aPasswordWithASpaceLogsIn() throws Exception {
		// Only this test changes the password of the server's first Users record; the finally
		// block puts the usual one back so later tests can still log in.
		server.records("Users").get(0).setAttribute("Password", "open sesame");
		try {
			assertTrue(submit(loginScreen(), "anna", "open sesame") instanceof LandingsPage);
			assertTrue(app().isLoggedIn());
		} finally {
			server.records("Users").get(0).setAttribute("Password", "secret");
		}
	}

	@Test
	public void emptyFieldAndWrongPasswordAreRefused() throws Exception {
		Activity login = loginScreen();
		assertEquals(null, submit(login, "anna", ""));
		// The empty-field toast is read at once.
		assertEquals(login.getString(R.string.loginnameandpasswordempty), ShadowToast.getTextOfLatestToast());
		assertEquals(null, submit(login, "anna", "wrong"));
		// The wrong-password toast is waited for with toast() before it is compared.
		assertEquals(login.getString(R.string.loginfailed), toast(login.getString(R.string.loginfailed)));
		assertFalse(app().isLoggedIn());
	}

	@Test
	public void registerAndLostLoginLinksOpenTheirPages() throws Exception {
		Activity login = loginScreen();
		// Both links go through the same steps, and only the expected address differs per id.
		for (int id : new int[] { R.id.register, R.id.txtLostLogin }) {
			login.findViewById(id).performClick();
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
			// The looper is idled so the activity start is recorded before it is read.
			shadowOf(Looper.getMainLooper()).idle();
			Intent view = shadowOf(login).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(id == R.id.register ? "http://localhost:18089/register" : "http://localhost:18089/lostpassword", view.getDataString());
		}
	}

	@Test
	public void drawerLogoutClearsLoginAndShowsLogin() throws Exception {
		// Drawer entry 599 is expected to log out: the following screen is LoginActivity and the
		// stored profile code becomes an empty string.
		Activity screen = drawer(logIn(), 599);
		assertTrue(screen instanceof LoginActivity);
		assertFalse(app().isLoggedIn());
		assertEquals("", UserProfile.loadStoredLogin().getProfileCode());
	}

	@Test
	public void sessionTheStandInRejectsLogsOutAtStart() throws Exception {
		logIn();
		// Clearing the server's sessions makes the stored key unknown to it.
		server.sessions.clear();
		restart();
		StartApp.open(StartApp.launcher());
		// After restart, the start-up check must then show the session-expired toast and clear the
		// login.
		assertEquals(app().getString(R.string.sessionExpired), toast(app().getString(R.string.sessionExpired)));
		assertFalse(app().isLoggedIn());
	}
}
