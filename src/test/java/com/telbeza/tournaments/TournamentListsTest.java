/*
 * Drives the app under Robolectric from the launcher through the navigation drawer against the
 * stub sync server, checking which tournaments each list screen shows and which tournament a tap
 * hands to the overview screen. Lists are compared as the toString text that names() builds, and
 * taps are checked through the next intent the shadow application recorded.
 */
package com.telbeza.tournaments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.StartApp.drawer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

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

/** The server's tournament lists (popular, leagues, last updated, live score) and the local last-visited list. */
@RunWith(RobolectricTestRunner.class)
public class TournamentListsTest extends WithSyncServer {
	@Test
	public void popularTournamentsAndLeaguesFromTheDrawerOpenTheOverview() throws Exception {
		Activity home = StartApp.open(StartApp.launcher());
		Activity popular = drawer(home, 201);
		// Only TournamentSummary items count, in adapter order, so the expected text fixes both
		// which tournaments appear and their order.
		assertEquals("[City Open 2026, Winter League 2026]", names(popular));
		assertEquals("[Winter League 2026]", names(drawer(home, 204)));

		((ListView) popular.findViewById(R.id.listView)).performItemClick(null, 0, 0);
		// Robolectric records the intent instead of starting the screen; the tap at position 0
		// must carry City Open 2026, code T-OPEN, as the tournament extra.
		Intent overview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("com.telbeza.tournament.TournamentOverviewActivity", overview.getComponent().getClassName());
		assertEquals("T-OPEN", ((TournamentSummary) overview.getSerializableExtra("tournament")).getCode());
	}

	@Test
	public void lastUpdatedNewestFirstAndLivescoreTournaments() throws Exception {
		Activity home = StartApp.open(StartApp.launcher());
		assertEquals("[City Open 2026, Winter League 2026, Junior Cup 2027, City Open 2025]", names(drawer(home, 205)));
		assertEquals("[City Open 2026]", names(drawer(home, 206)));
	}

	@Test
	public void swipeReloadsAndAnEmptyAnswerShowsNoResults() throws Exception {
		PopularTournamentsActivity popular = (PopularTournamentsActivity) drawer(StartApp.open(StartApp.launcher()), 201);
		List<Element> was = new ArrayList<>();
		// Every popular tournament is switched off on the server so the reload returns nothing;
		// the changed elements are kept so the finally block restores them even when an assertion
		// fails.
		for (Element t : server.records("Tournaments"))
			if (t.getAttribute("Popular").equals("true")) {
				t.setAttribute("Popular", "false");
				was.add(t);
			}
		try {
			// Called directly, as a swipe would; the reload ends asynchronously, so the list is
			// read only after the refresh indicator stops.
			popular.onRefresh();
			StartApp.waitFor(() -> !popular.swipeLayout.isRefreshing());
			assertEquals("[]", names(popular));
			assertEquals(View.VISIBLE, popular.findViewById(R.id.noresults).getVisibility());
		} finally {
			for (Element t : was)
				t.setAttribute("Popular", "true");
		}
	}

	@Test
	public void lastVisitedListsTheTournamentsVisited() throws Exception {
		Activity home = StartApp.open(StartApp.launcher());
		// Before any tournament is opened, this list shows the no-results text.
		assertTrue(StartApp.texts(drawer(home, 202)).contains(home.getString(R.string.nosearchresults)));

		Activity popular = drawer(home, 201);
		((ListView) popular.findViewById(R.id.listView)).performItemClick(null, 1, 1);
		// The intent from the tap at position 1 is actually launched, so the second tournament is
		// visited before this list is read.
		Activity visited = drawer(StartApp.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()), 202);
		assertEquals("[Winter League 2026]", names(visited));

		((ListView) visited.findViewById(R.id.listView)).performItemClick(null, 0, 0);
		Intent overview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("T-WINTER", ((TournamentSummary) overview.getSerializableExtra("tournament")).getCode());
	}

	private static String names(Activity screen) {
		List<String> names = new ArrayList<>();
		ListAdapter list = ((ListView) screen.findViewById(R.id.listView)).getAdapter();
		for (int i = 0; i < list.getCount(); i++)
			if (list.getItem(i) instanceof TournamentSummary)
				names.add(((TournamentSummary) list.getItem(i)).getName());
		// Gives "[a, b]" for matches and "[]" when nothing matched.
		return names.toString();
	}
}
