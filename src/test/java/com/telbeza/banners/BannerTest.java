/*
 * Runs the app against the test's sync server to check banner rows. Each test first changes the
 * server's Settings record, then opens the launcher screen so the app starts with those settings.
 * The first test checks the home list's first and last banner rows, waits for the image and the
 * GIF to load, and follows the link a tap opens; the other two render the tournament list opened
 * from the drawer and compare where banners fall between tournament rows.
 */
package com.telbeza.banners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import app.drawer.DrawerEntry;

import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentSummary;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StartApp;
import stubserver.WithSyncServer;

/** Banners from the banner feed, switched on for the run by the server's APPINIT BannerTableTypeID. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest extends WithSyncServer {
	@Test
	public void homeShowsTheZonesBannersAndATapOpensTheLink() throws Exception {
		// The record is changed before the app is started so the start sees the new value.
		server.record("Settings").setAttribute("BannerTableTypeID", "1");
		Activity home = StartApp.open(StartApp.launcher());
		ListView list = home.findViewById(R.id.listView);
		// Row 0 is expected to be the type-1 banner and the last row the GIF banner.
		int last = list.getCount() - 1;
		assertEquals(1, ((BannerManager) list.getItemAtPosition(0)).getType());
		assertEquals("http://localhost:18089/banners/open.gif", ((BannerManager) list.getItemAtPosition(last)).getContent());

		ImageView banner = list.getChildAt(0).findViewById(R.id.banner); // shown: laid out, so Glide knows its size
		// The last row need not be laid out on screen, so its view is built straight from the
		// adapter with no convert view.
		View gif = list.getAdapter().getView(last, null, list);
		GifView gifView = gif.findViewById(R.id.bannerGif);
		// Loading ends on other threads: up to 100 rounds of draining the main looper and sleeping
		// 50 ms, about 5 s in all, until both the drawable and the GIF file are there.
		for (int i = 0; i < 100 && (banner.getDrawable() == null || gifView.file == null); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertNotNull(banner.getDrawable());
		assertEquals(View.VISIBLE, gifView.getVisibility());
		assertTrue(gifView.file.length() > 0);
		gifView.draw(new Canvas(Bitmap.createBitmap(480, 49, Bitmap.Config.ARGB_8888))); // the first draw starts decoding
		// Only sleeps, about 5 s at most, until the view's state reaches 2; the looper is not
		// drained here.
		for (int i = 0; i < 100 && gifView.state != 2; i++)
			Thread.sleep(50);
		assertEquals(1, gifView.decoder.frameCount);

		banner.performClick();
		// The link intent is read from the application's shadow rather than from the home
		// screen's.
		Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://localhost:18089/club/1", link.getDataString());
	}

	@Test
	public void listsGetABannerEveryIntervalRows() throws Exception {
		assertEquals("[T-OPEN, banner, T-WINTER]", tournamentRows("2"));
	}

	@Test
	public void intervalOneGivesEveryRowABanner() throws Exception {
		assertEquals("[banner, T-OPEN, banner, T-WINTER]", tournamentRows("1"));
	}

	/** The rows of the tournament list that drawer item 201 opens, with a banner every interval rows. */
	private static String tournamentRows(String interval) throws Exception {
		// Both settings are string attributes and must be set before the app is started just
		// below.
		server.record("Settings").setAttribute("BannerTableTypeID", "3");
		server.record("Settings").setAttribute("BannerTableInterval", interval);
		ListView drawer = StartApp.open(StartApp.launcher()).findViewById(R.id.left_drawer);
		// Every entry with id 201 is clicked; the loop does not stop at the first.
		for (int i = 0; i < drawer.getCount(); i++)
			if (((DrawerEntry) drawer.getItemAtPosition(i)).getId() == 201)
				drawer.performItemClick(null, i, i);
		// The list screen is opened from the intent that the drawer click started.
		ListView list = StartApp.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).findViewById(R.id.listView);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++)
			rows.add(list.getItemAtPosition(i) instanceof BannerManager ? "banner" : ((TournamentSummary) list.getItemAtPosition(i)).getCode());
		return rows.toString();
	}
}
