/*
 * Opens the About and About-the-app screens through ApplicationController. It checks that the
 * About texts and links come from the settings the server supplies. Each button click starts an
 * activity that is read back from the application's shadow, so the assertions follow the order of
 * the clicks. The mail buttons start a chooser that wraps the actual mail intent.
 */
package com.telbeza.sportapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.telbeza.tennisTE.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StartApp;
import stubserver.WithSyncServer;

/** About us (texts and links from the server's APPINIT settings) and About the app. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest extends WithSyncServer {
	@Test
	public void aboutShowsTheServersTextAndItsButtonsOpenTheWebsiteAndMail() throws Exception {
		ApplicationController app = (ApplicationController) RuntimeEnvironment.getApplication();
		app.openAbout(StartApp.open(StartApp.launcher()));
		// openAbout only starts the intent; StartApp.open turns the intent recorded on the
		// application's shadow into a running screen.
		Activity about = StartApp.open(shadowOf(app).getNextStartedActivity());
		assertTrue(StartApp.texts(about).contains("The city tennis association: its tournaments, leagues and live scores."));

		about.findViewById(R.id.btnWebsite).performClick();
		assertEquals("http://localhost:18089/association", shadowOf(app).getNextStartedActivity().getDataString());
		about.findViewById(R.id.btnEmail).performClick();
		// The email button starts a chooser, so the recipient is read from the mail intent held in
		// its EXTRA_INTENT.
		Intent mail = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("office@localhost", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		about.findViewById(R.id.btnFacebook).performClick();
		// The social buttons open the addresses from the server's settings, not fixed ones.
		assertEquals("http://localhost:18089/association/facebook", shadowOf(app).getNextStartedActivity().getDataString());
		about.findViewById(R.id.btnTwitter).performClick();
		assertEquals("http://localhost:18089/association/twitter", shadowOf(app).getNextStartedActivity().getDataString());
	}

	@Test
	public void aboutTheAppButtonsOpenTheMakersSiteAndMail() throws Exception {
		ApplicationController app = (ApplicationController) RuntimeEnvironment.getApplication();
		app.openAboutApp(StartApp.open(StartApp.launcher()));
		Activity about = StartApp.open(shadowOf(app).getNextStartedActivity());

		about.findViewById(R.id.aboutlogo).performClick();
		// On this screen the logo opens the site named in the app's own string resource rather
		// than a server setting.
		assertEquals(app.getString(R.string.appmadebywww), shadowOf(app).getNextStartedActivity().getDataString());
		about.findViewById(R.id.btnEmail).performClick();
		// Only the chooser action is checked here, not the mail it wraps.
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
		about.findViewById(R.id.btnFacebook).performClick();
		// The expected address is read from ApplicationController.getSettings(), so this holds
		// whatever the server returned.
		assertEquals(ApplicationController.getSettings().getFacebookUrl(), shadowOf(app).getNextStartedActivity().getDataString());
	}
}
