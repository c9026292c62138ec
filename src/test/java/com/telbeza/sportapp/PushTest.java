/*
 * Tests push handling against the server. When the app starts it registers the device, and the
 * server records the registration with the logged-in user's profile. push() sends a GCM broadcast,
 * runs GcmIntentService, which the receiver starts, and returns the notification the service
 * posts. Opening a notification's saved intent makes the app report the message as opened, which
 * message() polls the server's Messages records for. push() cancels all notifications first, so
 * the one it returns belongs to that push.
 */
package com.telbeza.sportapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.usermessage.PushMessage;

import com.telbeza.myprofile.MyMessagesActivity;
import com.telbeza.tournament.TournamentDrawOverviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Element;

import stubserver.StartApp;
import stubserver.WithSyncServer;

/** Push: the device's registration at start, and a pushed message becoming a notification that opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends WithSyncServer {
	@Test
	public void startRegistersTheDeviceAndSubscribesItWithTheUser() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// an id stored by another app version is registered again
		PushMessage.getPreferences(app).edit().putString("registration_id", "old").putInt("appVersion", 0).commit();
		StartTest.logIn(false);
		StartApp.open(StartApp.launcher());
		// Registration happens in the background, so this waits up to about five seconds for the
		// first Devices record.
		for (int i = 0; i < 100 && server.records("Devices").isEmpty(); i++)
			Thread.sleep(50);

		String id = PushMessage.getRegistrationId(app);
		// The id must be newly obtained with the sender prefix rather than the stored value "old".
		assertTrue(id, id.startsWith("YOUR_GCM_SENDER_ID:"));
		Element device = server.records("Devices").get(0);
		assertEquals(id, device.getAttribute("RegistrationID"));
		// The device record carries the profile of the user logged in by StartTest.logIn.
		assertEquals("P-ANNA", device.getAttribute("ProfileCode"));
	}

	@Test
	public void aPushedMessageOpensTheMessageAndMarksItRead() throws Exception {
		StartTest.logIn(false);
		// Type 2 yields a notification titled with the pushed title, whose intent opens the
		// messages screen.
		Notification n = push("2", "M2", null, null);
		assertEquals("City Open 2026", shadowOf(n).getContentTitle());
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(MyMessagesActivity.class.getName(), open.getComponent().getClassName());

		StartApp.open(open);
		// Opening the screen reports the message; message() waits until its Status is 2.
		assertEquals("2", message("M2").getAttribute("Status"));
	}

	@Test
	public void aDrawPushOpensTheDrawOthersTheAppAndNoneWithoutLogin() throws Exception {
		// No notification is posted while no user is logged in.
		assertNull(push("1", "M1", null, null));
		StartTest.logIn(false);
		// Type 9, and type 7 with a non-numeric second data id, both open the app through
		// LaunchActivity.
		assertEquals(LaunchActivity.class.getName(), shadowOf(push("9", "M1", null, null).contentIntent).getSavedIntent().getComponent().getClassName());
		assertEquals(LaunchActivity.class.getName(), shadowOf(push("7", "M3", "T-WINTER", "x").contentIntent).getSavedIntent().getComponent().getClassName());

		// Type 7 with a tournament code and a numeric second id opens the draw overview, and
		// opening it marks M3 as opened.
		Intent draw = shadowOf(push("7", "M3", "T-WINTER", "10").contentIntent).getSavedIntent();
		assertEquals(TournamentDrawOverviewActivity.class.getName(), draw.getComponent().getClassName());
		StartApp.open(draw);
		assertEquals("2", message("M3").getAttribute("Status"));
	}

	/** Delivers a GCM message as the push service does, runs the service the receiver starts; the notification it posts, or null. */
	private static Notification push(String type, String code, String data1, String data2) {
		Context app = RuntimeEnvironment.getApplication();
		// Using the app's package as the category addresses the broadcast to this app. The extras
		// are type, title, body and messagecode, plus dataID1 and dataID2 only when the first data
		// id is given.
		Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName()).putExtra("type", type)
				.putExtra("title", "City Open 2026").putExtra("body", "Your next match\nCourt 2").putExtra("messagecode", code);
		if (data1 != null)
			gcm.putExtra("dataID1", data1).putExtra("dataID2", data2);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancelAll();
		app.sendBroadcast(gcm);
		// Idling delivers the broadcast, whose receiver starts the service. onHandleIntent is then
		// called directly on a built service so the notification exists before returning.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
		Robolectric.buildService(GcmIntentService.class, started).create().get().onHandleIntent(started);
		// Returns the first notification, or null when the service posted none.
		return shadowOf(manager).getAllNotifications().isEmpty() ? null : shadowOf(manager).getAllNotifications().get(0);
	}

	/** The stand-in's message once its status is 2 (opened), waiting a few seconds for the update. */
	private static Element message(String code) throws Exception {
		Element found = null;
		// Polls up to 100 times, 50 ms apart, until the matching record's status is 2. The last
		// match is returned even if its status never changed, so the caller's assertion shows the
		// actual status.
		for (int i = 0; i < 100 && (found == null || !found.getAttribute("Status").equals("2")); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
			for (Element m : server.records("Messages"))
				if (m.getAttribute("MessageCode").equals(code))
					found = m;
		}
		return found;
	}
}
