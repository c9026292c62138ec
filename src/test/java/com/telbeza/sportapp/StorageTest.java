/*
 * Checks that answers fetched from the server are cached and that logout drops that cache along
 * with the stored login. It logs in, opens home, then renames a tournament in the server's own
 * record. Home reopened right away must still show the old name, so the answer came from the
 * cache. After logout through the drawer, the login screen starts, the login store is empty and
 * home shows the new name. The finally block restores the server record, because the server
 * outlives this test and other tests expect the original name.
 */
package com.telbeza.sportapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import app.drawer.DrawerEntry;

import com.telbeza.myprofile.LoginActivity;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentSummary;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Element;

import stubserver.StartApp;
import stubserver.WithSyncServer;

/** Local storage: the response cache kept within its age, and what logging out clears (stored login, cache). */
@RunWith(RobolectricTestRunner.class)
public class StorageTest extends WithSyncServer {
	@Test
	public void cachedAnswersAreReusedUntilLogoutClearsThemWithTheStoredLogin() throws Exception {
		ApplicationController app = (ApplicationController) RuntimeEnvironment.getApplication();
		StartTest.logIn(false);
		Activity home = StartApp.open(StartApp.launcher());
		Element winter = null;
		// Every Tournaments record is scanned and the last one with that code is kept; if none
		// matches, winter stays null and the next line throws.
		for (Element t : server.records("Tournaments"))
			winter = t.getAttribute("TournamentCode").equals("T-WINTER") ? t : winter;
		// Only the server's record changes, so the app can show the new name only after it sends a
		// fresh request.
		winter.setAttribute("Name", "Winter League 2027");
		try {
			assertTrue(names(StartApp.open(new Intent(app, LandingsPage.class))).contains("Winter League 2026"));

			ListView drawer = home.findViewById(R.id.left_drawer);
			// Every drawer entry is checked and each one whose id is 599 is clicked.
			for (int i = 0; i < drawer.getCount(); i++)
				if (((DrawerEntry) drawer.getItemAtPosition(i)).getId() == 599)
					drawer.performItemClick(null, i, i);
			Intent login = null;
			// Logout ends by starting the login screen, possibly after work off the main thread,
			// so the loop idles and polls up to 100 times at 50 ms, about 5 seconds.
			for (int i = 0; i < 100 && login == null; i++) {
				shadowOf(android.os.Looper.getMainLooper()).idle();
				login = shadowOf(app).getNextStartedActivity();
				Thread.sleep(50);
			}
			assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
			assertFalse(app.isLoggedIn());
			// The store under SHAREDPREF_LOGIN must hold no objects once logged out.
			assertTrue(new SharedPreferencesAdapter(app, SharedPreferencesAdapter.SHAREDPREF_LOGIN).getAllObjects().isEmpty());
			// The new name shows that logout also dropped the cached answer.
			assertTrue(names(StartApp.open(new Intent(app, LandingsPage.class))).contains("Winter League 2027"));
		} finally {
			winter.setAttribute("Name", "Winter League 2026");
		}
	}

	/**
	 * Collects the names of the tournament rows on the screen's list, in list order, skipping rows
	 * of any other class.
	 */
	private static List<String> names(Activity screen) {
		List<String> names = new ArrayList<>();
		ListView list = screen.findViewById(R.id.listView);
		for (int i = 0; i < list.getCount(); i++)
			if (list.getItemAtPosition(i) instanceof TournamentSummary)
				names.add(((TournamentSummary) list.getItemAtPosition(i)).getName());
		return names;
	}
}
