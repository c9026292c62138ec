package com.telbeza.sportapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.telbeza.news.NewsItem;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentSummary;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StartApp;
import stubserver.WithSyncServer;

/** The program's start: ApplicationController, the splash, then the home screen with the server's lists. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends WithSyncServer {
	@Test
	public void startReachesHomeWithTheServersLists() throws Exception {
		Activity screen = StartApp.open(StartApp.launcher());

		assertTrue(screen instanceof LandingsPage);
		ListAdapter list = ((ListView) screen.findViewById(R.id.listView)).getAdapter();
		List<String> tournaments = new ArrayList<>();
		List<String> news = new ArrayList<>();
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
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

		Robolectric.buildActivity(LaunchActivity.class, StartApp.launcher()).setup();

		assertEquals(app.getString(R.string.nointernet), ShadowToast.getTextOfLatestToast());
	}
}
