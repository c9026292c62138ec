/*
 * Robolectric tests follow the live-score flow from the launcher: the home list, a tournament's
 * overview, its live-score button, the list of courts and a court's screen. The static home field
 * is set by livescore and read by row, so row only works once livescore has opened the home
 * screen. The court list and the court screen fill some time after they open, so each test waits
 * for them before it checks anything.
 */
package com.telbeza.livescore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telbeza.match.TeamMatch;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentSummary;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StartApp;
import stubserver.WithSyncServer;

/** Live scores: the courts of a tournament from the livescore feed, refreshed while shown, and a court's screen. */
@RunWith(RobolectricTestRunner.class)
public class LivescoreTest extends WithSyncServer {
	/**
	 * Replaced on each livescore call, so both row and the third test read the home screen of the
	 * most recent call.
	 */
	static Activity home;

	/** The position of the tournament on the home screen's list. */
	static int row(String name) {
		ListView list = home.findViewById(R.id.listView);
		// Only TournamentSummary rows count, and the first one whose name matches exactly wins;
		// other kinds of row are skipped.
		for (int i = 0; i < list.getCount(); i++)
			if (list.getItemAtPosition(i) instanceof TournamentSummary && ((TournamentSummary) list.getItemAtPosition(i)).getName().equals(name))
				return i;
		// Fails the test with the missing name instead of returning a position the caller would
		// click blindly.
		throw new AssertionError(name + " not on the home screen");
	}

	/** The live-score screen as the overview's live-score button opens it, the overview opened from the home screen. */
	static Intent livescore(String name) throws Exception {
		home = StartApp.open(StartApp.launcher());
		((ListView) home.findViewById(R.id.listView)).performItemClick(null, row(name), 0);
		// Clicking the row starts the overview, which is read back as the home screen's next
		// started activity and opened.
		Activity overview = StartApp.open(shadowOf(home).getNextStartedActivity());
		StartApp.find(overview.getWindow().getDecorView(), "LivescoreButtonListener").performClick();
		// Returns the intent without starting it, so a test can open it with StartApp.open or with
		// an ActivityController.
		return shadowOf(overview).getNextStartedActivity();
	}

	@Test
	public void courtsOfTheTournamentShowAndACourtOpensItsMatch() throws Exception {
		LivescoreActivity screen = (LivescoreActivity) StartApp.open(livescore("City Open 2026"));
		// The courts arrive after the screen opens; reading before three rows are there would see
		// an empty list.
		StartApp.waitFor(() -> screen.listView.getAdapter().getCount() == 3);

		List<String> courts = new ArrayList<>();
		for (int i = 0; i < screen.listView.getCount(); i++)
			courts.add(((TeamMatch) screen.listView.getItemAtPosition(i)).getCourtName());
		assertEquals(Arrays.asList("Court 1", "Court 2", "Court 3"), courts);
		// The third court has no match, so its score text is the noLivescoreMatch string.
		assertEquals(screen.getString(R.string.noLivescoreMatch), ((TeamMatch) screen.listView.getItemAtPosition(2)).getScoreString());

		// Position 1 is Court 2, whose match the assertions below check.
		screen.listView.performItemClick(null, 1, 1);
		Activity field = StartApp.open(shadowOf(screen).getNextStartedActivity());
		// The court screen fills its names after it opens, so the check waits for the first
		// player's name.
		StartApp.waitFor(() -> ((TextView) field.findViewById(R.id.t1p1name)).length() > 0);
		assertEquals("Court 2", ((TextView) field.findViewById(R.id.courtname)).getText().toString());
		assertEquals("Anna de Vries", ((TextView) field.findViewById(R.id.t1p1name)).getText().toString());
		assertEquals("Clara Peeters", ((TextView) field.findViewById(R.id.t2p1name)).getText().toString());
		// the games of each set: the first one 6-3, the one being played 2-1
		assertEquals("6", ((TextView) field.findViewById(R.id.t1s0)).getText().toString());
		assertEquals("3", ((TextView) field.findViewById(R.id.t2s0)).getText().toString());
		assertEquals("2", ((TextView) field.findViewById(R.id.t1s1)).getText().toString());
		assertEquals("1", ((TextView) field.findViewById(R.id.t2s1)).getText().toString());
		// its graph and statistics tabs
		field.findViewById(R.id.graphButton).performClick();
		assertEquals(View.VISIBLE, field.findViewById(R.id.graphLayout).getVisibility());
		field.findViewById(R.id.statsButton).performClick();
		assertEquals(View.VISIBLE, field.findViewById(R.id.statsLayout).getVisibility());
		// Opening the statistics tab hides the overview layout.
		assertEquals(View.GONE, field.findViewById(R.id.overviewLayout).getVisibility());
	}

	@Test
	public void listReloadsOnTheIntervalUntilPaused() throws Exception {
		// Built through a controller so the test can pause the screen later.
		ActivityController<LivescoreActivity> controller = Robolectric.buildActivity(LivescoreActivity.class, livescore("City Open 2026")).setup();
		ListView list = controller.get().listView;
		StartApp.waitFor(() -> list.getAdapter().getCount() == 3);
		int interval = ApplicationController.getSettings().getLivescoreInterval();

		((VisualArrayAdapter) list.getAdapter()).clear();
		// After the list is cleared, moving the main looper on by one interval should run a reload
		// that brings back all three courts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(interval));
		StartApp.waitFor(() -> list.getAdapter().getCount() == 3);
		assertEquals(3, list.getAdapter().getCount());

		// Once paused, two intervals pass with the list empty; the real sleep and the extra idle
		// give any load already in progress time to deliver, so a count of 0 shows that no reload
		// ran.
		controller.pause();
		((VisualArrayAdapter) list.getAdapter()).clear();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(interval * 2));
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void courtWithoutMatchAndTournamentWithoutCourtsSaySo() throws Exception {
		LivescoreActivity screen = (LivescoreActivity) StartApp.open(livescore("City Open 2026"));
		StartApp.waitFor(() -> screen.listView.getAdapter().getCount() == 3);
		screen.listView.performItemClick(null, 2, 2);
		Activity field = StartApp.open(shadowOf(screen).getNextStartedActivity());
		assertTrue(StartApp.texts(field).contains(field.getString(R.string.noLivescoreMatch)));

		// a tournament without courts, opened as the live-score button does
		Object winter = ((ListView) home.findViewById(R.id.listView)).getItemAtPosition(row("Winter League 2026"));
		// Builds the intent directly with the tournament extra, skipping the overview; home still
		// holds the screen from the call above.
		Intent intent = new Intent(home, LivescoreActivity.class).putExtra("tournament", (TournamentSummary) winter);
		LivescoreActivity league = (LivescoreActivity) StartApp.open(intent);
		assertEquals(View.VISIBLE, league.noResultsView.getVisibility());
		assertTrue(league.listView.getVisibility() != View.VISIBLE);
	}
}
