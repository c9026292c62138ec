/*
 * Runs the start with the resource flag for a single-tournament build set, where the launcher
 * opens a tournament list instead of home. Choosing a row opens that tournament's single screen,
 * and reloading the list then puts the chosen tournament first. A second test goes from the
 * league's matches to a team match and on to a rubber's statistics. choose clicks a row and opens
 * the screen it started; names renders the list's tournament names as one string for comparison.
 */
package com.telbeza.tournament;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.telbeza.match.MatchStatisticsActivity;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StartApp;
import stubserver.WithSyncServer;

/** The single-tournament build: its resource flag isTournamentApp is set for the test network code 999. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "mcc999")
public class SingleTournamentAppTest extends WithSyncServer {
	@Test
	public void startListsTheBuildsTournamentFirstAndTheChosenOneFirstOnReload() throws Exception {
		Activity list = StartApp.open(StartApp.launcher());
		assertTrue(list instanceof TournamentSingleListActivity);
		// The names are compared as the text of List.toString.
		assertEquals("[Winter League 2026, City Open 2026]", names(list));

		// Row 1 holds the second tournament in the first order.
		Activity single = choose(list, 1);
		assertTrue(single instanceof TournamentSingleActivity);
		assertTrue(StartApp.texts(single).contains("City Open 2026"));

		list.findViewById(R.id.btnReload).performClick();
		// The reload finishes off the main thread, so the test waits until the list no longer
		// starts with the league and then checks the exact order.
		StartApp.waitFor(() -> !names(list).startsWith("[Winter"));
		assertEquals("[City Open 2026, Winter League 2026]", names(list));
	}

	@Test
	public void rubberOpensItsStatistics() throws Exception {
		// Row 0 is the league, which is first in the list at start; it is cast so that
		// TournamentTest.click can reach its buttons.
		TournamentParentActivity league = (TournamentParentActivity) choose(StartApp.open(StartApp.launcher()), 0);
		Activity matches = StartApp.open(TournamentTest.click(league, OpenMatchesClickListener.class));
		Activity match = StartApp.open(TournamentTest.clickRow(matches, TournamentTest.list(matches, R.id.matchesListView), "Riverside Tennis 1"));
		((ListView) match.findViewById(R.id.matchesListView)).performItemClick(null, 0, 0);
		Activity statistics = StartApp.next(match);

		assertTrue(statistics instanceof MatchStatisticsActivity);
		assertTrue(String.join(" ", StartApp.texts(statistics)).contains("Bram Jansen 6 6 Dirk Müller 4 3 Statistics Graphs Total G 1"));
	}

	private static Activity choose(Activity list, int row) throws Exception {
		((ListView) list.findViewById(R.id.listView)).performItemClick(null, row, row);
		// The started intent is read from the application's queue, not from the list's activity.
		return StartApp.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	private static String names(Activity screen) {
		List<String> names = new ArrayList<>();
		ListAdapter list = ((ListView) screen.findViewById(R.id.listView)).getAdapter();
		for (int i = 0; i < list.getCount(); i++)
			names.add(((TournamentSummary) list.getItem(i)).getName());
		return names.toString();
	}
}
