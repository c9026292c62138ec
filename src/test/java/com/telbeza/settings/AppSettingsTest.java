/*
 * Checks the settings screen's internal section for a user logged in as internal. The section must
 * be visible. Its clear-cache button must remove the cached APPINIT settings file and confirm this
 * in a toast. Its push button must report the subscription update result in a toast.
 */
package com.telbeza.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.StartTest;
import com.telbeza.tennisTE.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StartApp;
import stubserver.WithSyncServer;

/** The settings screen's internal section (the start page choice: StartTest). */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest extends WithSyncServer {
	@Test
	public void internalUserClearsTheCacheAndUpdatesThePushSubscription() throws Exception {
		// Passing true logs in the kind of user for whom the internal section is shown.
		StartTest.logIn(true);
		ApplicationController app = (ApplicationController) RuntimeEnvironment.getApplication();
		app.openSettings(StartApp.open(StartApp.launcher()));
		// openSettings only starts the intent; it is read from the application's shadow and opened
		// to get a running screen.
		Activity settings = StartApp.open(shadowOf(app).getNextStartedActivity());
		assertEquals(View.VISIBLE, settings.findViewById(R.id.sectionInternal).getVisibility());

		java.io.FilenameFilter settingsCache = (dir, name) -> name.startsWith("TPSync_APPINIT");
		// Exactly one cached settings file exists after start, so the later count of zero shows
		// that the button removed it.
		assertEquals(1, app.getCacheDir().list(settingsCache).length);
		settings.findViewById(R.id.btnClearCache).performClick();
		// The clear finishes only once the main looper has run, so the toast is read after idling.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Cache Cleared!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, app.getCacheDir().list(settingsCache).length);

		settings.findViewById(R.id.btnUpdatePush).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Result = 1", ShadowToast.getTextOfLatestToast());
	}
}
