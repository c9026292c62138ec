/*
 * Tests a tournament's overview, reached from home, and the screens that its buttons and list rows
 * open. overview starts the app and taps the named tournament on home; buttons collects the
 * overview's buttons from its three button layouts in order; listeners turns them into the simple
 * class names of their click listeners, which the tests compare as ordered lists. click and
 * clickRow perform a click and return the intent taken from the screen's queue of started
 * activities, and callers open it with StartApp.open. DrawTest and SingleTournamentAppTest reuse
 * these helpers, so their signatures and the order they return things in must stay as they are.
 */
package com.telbeza.tournament;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.StartApp.rows;
import static stubserver.StartApp.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import com.telbeza.clubteam.ClubTeamActivity;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.match.TeamMatch;
import com.telbeza.player.Player;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.TournamentHistoryStore;
import com.telbeza.tournament.draw.Draw;
import com.telbeza.tournament.draw.Event;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StartApp;
import stubserver.SyncServer;
import stubserver.WithSyncServer;

/** One tournament: the overview reached from home, and the screens its buttons and rows open. */
@RunWith(RobolectricTestRunner.class)
public class TournamentTest extends WithSyncServer {

	/** Home, then a tap on the tournament's row: the overview as openTournament starts it. */
	public static TournamentOverviewActivity overview(String name) throws Exception {
		// Each call launches the app afresh, so the overview always comes from a new start.
		Activity home = StartApp.open(StartApp.launcher());
		ListView list = (ListView) home.findViewById(R.id.listView);
		// The first tournament row whose name matches exactly is clicked; with no match an
		// AssertionError names the missing tournament.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (list.getAdapter().getItem(i) instanceof TournamentSummary && ((TournamentSummary) list.getAdapter().getItem(i)).getName().equals(name)) {
				list.performItemClick(null, i, i);
				return (TournamentOverviewActivity) StartApp.open(shadowOf(home).getNextStartedActivity());
			}
		throw new AssertionError(name + " not on home");
	}

	static List<View> buttons(TournamentParentActivity screen) {
		List<View> views = new ArrayList<>();
		// Buttons are taken from layout 1, then 2, then 3, each in child order, and the listener
		// lists asserted below depend on this order.
		for (ViewGroup layout : new ViewGroup[] { screen.buttonsLayout1, screen.buttonsLayout2, screen.buttonsLayout3 })
			for (int i = 0; i < layout.getChildCount(); i++)
				views.add(layout.getChildAt(i));
		return views;
	}

	static List<String> listeners(TournamentParentActivity screen) {
		List<String> names = new ArrayList<>();
		for (View b : buttons(screen))
			names.add(shadowOf(b).getOnClickListener().getClass().getSimpleName());
		return names;
	}

	/** Clicks the overview's button with that listener; returns the intent it started. */
	static Intent click(TournamentParentActivity screen, Class<?> listener) {
		for (View b : buttons(screen))
			if (listener.isInstance(shadowOf(b).getOnClickListener())) {
				b.performClick();
				return shadowOf(screen).getNextStartedActivity();
			}
		throw new AssertionError(listener + " not shown");
	}

	public static Intent clickRow(Activity screen, AdapterView<?> list, String text) {
		// The rows are rendered again on each pass, and the first row containing the text is
		// clicked.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (rows(list).get(i).contains(text)) {
				list.performItemClick(null, i, i);
				// Idling lets anything the row's listener posts run before the started intent is
				// read.
				shadowOf(Looper.getMainLooper()).idle();
				return shadowOf(screen).getNextStartedActivity();
			}
		throw new AssertionError(text + " not listed");
	}

	static AdapterView<?> list(Activity screen, int id) {
		// The cast is unchecked, so a view id that is not an AdapterView throws
		// ClassCastException.
		return (AdapterView<?>) screen.findViewById(id);
	}

	@Test
	public void overviewFromHomeShowsTheTournamentAndItsActions() throws Exception {
		TournamentOverviewActivity screen = overview("City Open 2026");

		// The texts must include the name, the venue with its trailing comma and space, and the
		// date range.
		assertTrue(StartApp.texts(screen).containsAll(Arrays.asList("City Open 2026", "City Tennis Club, ", "December 12, 2026 to December 20, 2026")));
		assertEquals(Arrays.asList("OpenMatchesClickListener", "OpenSeedingsClickListener", "OpenEntryEventsClickListener", "LivescoreButtonListener",
				"ParentEventsClickListener", "OpenPlayersClickListener", "OpenContactClickListener", "OpenWinnersClickListener",
				"FavouriteClickListener2", "RegulationsClickListener"), listeners(screen));
		// Opening the overview puts the tournament at the head of the history store.
		TournamentHistoryStore history = new TournamentHistoryStore(screen).open();
		assertEquals("T-OPEN", ((TournamentSummary) history.getHistory().get(0)).getCode());
		screen.findViewById(R.id.btnOnlineEntry).performClick();
		// The online entry button starts an intent whose data is the server's entry address for
		// the tournament code.
		assertEquals("http://localhost:18089/entry/T-OPEN", shadowOf(screen).getNextStartedActivity().getDataString());
		screen.findViewById(R.id.TournamentBarTournamentInfo).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		click(screen, RegulationsClickListener.class);
		// Regulations opens a second dialog after the info dialog, so two dialogs have been shown.
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		click(screen, FavouriteClickListener2.class);
		// The idle lets the favourite listener's toast be posted before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(screen.getString(R.string.loginToAddToFavourites), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void leagueOverviewShowsTheLeagueActions() throws Exception {
		TournamentOverviewActivity screen = overview("Winter League 2026");

		// type 3: teams and locations
		assertEquals(Arrays.asList("OpenMatchesClickListener", "ParentClubsClickListener", "ParentEventsClickListener", "ParentTeamsClickListener",
				"OpenPlayersClickListener", "OpenContactClickListener", "ParentLocationsClickListener", "ParentSearchClickListener",
				"FavouriteClickListener2"), listeners(screen));
	}

	@Test
	public void failedRequestsSayErrorLoadingData() throws Exception {
		TournamentOverviewActivity screen = overview("City Open 2026");
		// Home and the overview are opened while the server still runs; only the requests made
		// after stop fail.
		Activity home = StartApp.open(StartApp.launcher());
		server.stop();
		try {
			Activity players = StartApp.open(click(screen, OpenPlayersClickListener.class));
			assertEquals(screen.getString(R.string.errorLoadingData), ShadowToast.getTextOfLatestToast());
			assertTrue(players.findViewById(R.id.noresults).isShown());
			// The toast record is reset so the next assertion can only pass on a toast raised by
			// the second failure.
			ShadowToast.reset();
			StartApp.open(clickRow(home, list(home, R.id.listView), "Winter League 2026"));
			assertEquals(screen.getString(R.string.errorLoadingData), ShadowToast.getTextOfLatestToast());
		} finally {
			// The server is started again on the default port, and the field is reassigned so
			// later tests use the new instance.
			server = SyncServer.start(SyncServer.DEFAULT_PORT);
		}
	}

	@Test
	public void matchesByDay() throws Exception {
		TournamentOverviewActivity overview = overview("City Open 2026");
		Activity screen = StartApp.open(click(overview, OpenMatchesClickListener.class));
		Spinner days = (Spinner) screen.findViewById(R.id.DaySpinner);
		AdapterView<?> matches = list(screen, R.id.matchesListView);

		assertEquals(Arrays.asList("December 13, 2026", "December 14, 2026"), rows(days));
		days.setSelection(0);
		// A day's matches load asynchronously, so the test waits for more than one row with the
		// expected player first.
		waitFor(() -> matches.getCount() > 1 && rows(matches).get(0).contains("Bram Jansen"));
		assertTrue(rows(matches).get(0).contains("Men's Singles - MS Main draw"));
		assertTrue(rows(matches).get(0).endsWith("Bram Jansen 6 7 Dirk Müller 4 5"));
		Intent match = clickRow(screen, matches, "Bram Jansen");
		TeamMatch row = (TeamMatch) match.getSerializableExtra("match");
		assertEquals(1, row.getMatchId());
		// Only the component is compared with buildMatchIntent, so the test follows whichever
		// screen that method picks for this match.
		assertEquals(ApplicationController.buildMatchIntent(screen, overview.tournament, row, null).getComponent(), match.getComponent());
		days.setSelection(1);
		waitFor(() -> rows(matches).get(0).contains("Anna de Vries"));
		assertTrue(rows(matches).get(0).contains("Women's Singles"));
	}

	@Test
	public void leagueMatchesByDayComePageByPage() throws Exception {
		TournamentOverviewActivity overview = overview("Winter League 2026");
		Activity screen = StartApp.open(click(overview, OpenMatchesClickListener.class));
		AdapterView<?> matches = list(screen, R.id.matchesListView);

		// the short first page makes the list ask for page 2, which adds nothing
		assertEquals(2, matches.getCount());
		assertTrue(rows(matches).get(0).endsWith("City Tennis Club 1 5 Riverside Tennis 1 3"));
		Intent match = clickRow(screen, matches, "Riverside Tennis 1");
		assertEquals(ApplicationController.buildMatchIntent(screen, overview.tournament, (TeamMatch) match.getSerializableExtra("match"), null).getComponent(), match.getComponent());
	}

	@Test
	public void playersWithLetterSections() throws Exception {
		Activity screen = StartApp.open(click(overview("City Open 2026"), OpenPlayersClickListener.class));

		// Section header rows sit before their players and count as rows, so list positions are
		// not player indexes.
		assertEquals(Arrays.asList("d", "Anna de Vries", "J", "Bram Jansen", "M", "Dirk Müller", "P", "Clara Peeters"), rows(list(screen, R.id.ListView)));
		Intent player = clickRow(screen, list(screen, R.id.ListView), "Bram");
		assertEquals(TournamentPlayerActivity.class.getName(), player.getComponent().getClassName());
		assertEquals(2, ((Player) player.getSerializableExtra("player")).getTournamentPlayerId());
	}

	@Test
	public void playerInTournamentListsMatchesEntriesAndTournaments() throws Exception {
		Activity players = StartApp.open(click(overview("City Open 2026"), OpenPlayersClickListener.class));
		TournamentPlayerActivity screen = (TournamentPlayerActivity) StartApp.open(clickRow(players, list(players, R.id.ListView), "Anna"));
		AdapterView<?> rows = list(screen, R.id.matchesListView);

		List<String> shown = rows(rows);
		// Rows 0, 2, 3 and 4 are fixed texts, while rows 1 and 5 are checked loosely on the next
		// line.
		assertEquals(Arrays.asList("Matches", "Seedings", "Women's Singles Anna de Vries  [1]", "Tournaments"), Arrays.asList(shown.get(0), shown.get(2), shown.get(3), shown.get(4)));
		assertTrue(shown.get(1).contains("Anna de Vries Clara Peeters") && shown.get(5).startsWith("Winter League 2026"));
		assertEquals(2, ((TeamMatch) clickRow(screen, rows, "Clara Peeters").getSerializableExtra("match")).getMatchId());
		Intent draws = clickRow(screen, rows, "Women's Singles Anna");
		assertEquals(TournamentDrawsActivity.class.getName(), draws.getComponent().getClassName());
		assertEquals(2, ((Event) draws.getSerializableExtra("event")).getEventId());
		Intent other = clickRow(screen, rows, "Winter League");
		// A row for another tournament opens the player screen again, now in that tournament.
		assertEquals("T-WINTER", ((TournamentSummary) other.getSerializableExtra("tournament")).getCode());
		assertEquals(TournamentPlayerActivity.class.getName(), other.getComponent().getClassName());
	}

	@Test
	public void leaguePlayerListsTheRubbersPlayedUnderTheirPairing() throws Exception {
		Activity players = StartApp.open(click(overview("Winter League 2026"), OpenPlayersClickListener.class));
		Activity screen = StartApp.open(clickRow(players, list(players, R.id.ListView), "Bram"));

		List<String> shown = rows(list(screen, R.id.matchesListView));
		assertEquals(Arrays.asList("Matches", "Bram Jansen - Dirk Müller"), shown.subList(0, 2));
		// The row itself is passed as the assertion message, so a failure shows the actual text.
		assertTrue(shown.get(2), shown.get(2).contains("Men's singles") && shown.get(2).endsWith("Bram Jansen 6 6 Dirk Müller 4 3"));
	}

	@Test
	public void playerKnownOnlyByIdIsLoadedFirst() throws Exception {
		TournamentOverviewActivity overview = overview("City Open 2026");
		Player clara = new Player();
		// Only the player id is set, so the screen opened below must load the player's name and
		// events itself.
		clara.setTournamentPlayerId(3);
		overview.openTournamentPlayer(overview.tournament, clara);
		Activity screen = StartApp.open(shadowOf(overview).getNextStartedActivity());

		assertTrue(StartApp.texts(screen).contains("Clara Peeters"));
		assertTrue(rows(list(screen, R.id.matchesListView)).contains("Women's Singles Clara Peeters"));
	}

	@Test
	public void teamsOfTheChosenEvent() throws Exception {
		Activity screen = StartApp.open(click(overview("Winter League 2026"), ParentTeamsClickListener.class));

		// The event spinner holds the league's one event, and its teams fill the list.
		assertEquals(Arrays.asList("Mixed Division 1"), rows(list(screen, R.id.eventSpinner)));
		assertEquals(Arrays.asList("City Tennis Club 1 Winter League 2026 Mixed Division 1 - Division 1", "Riverside Tennis 1 Winter League 2026 Mixed Division 1 - Division 1"),
				rows(list(screen, R.id.ListView)));
		Intent team = clickRow(screen, list(screen, R.id.ListView), "Riverside");
		assertEquals(ClubTeamActivity.class.getName(), team.getComponent().getClassName());
		assertEquals(101, ((ClubTeam) team.getSerializableExtra("clubTeam")).getTeamId());
		// The team screen shows the team's name and the club's name.
		assertTrue(StartApp.texts(StartApp.open(team)).containsAll(Arrays.asList("Riverside Tennis 1", "Riverside Tennis")));
	}

	@Test
	public void seedingsPerEvent() throws Exception {
		Activity choice = StartApp.open(click(overview("City Open 2026"), OpenSeedingsClickListener.class));

		assertEquals(Arrays.asList("Men's Singles", "Women's Singles", "Mixed Doubles"), rows(list(choice, R.id.ListView)));
		Activity screen = StartApp.open(clickRow(choice, list(choice, R.id.ListView), "Men's"));
		assertEquals(Arrays.asList("1 Bram Jansen"), rows(list(screen, R.id.ListView)));
		Intent player = clickRow(screen, list(screen, R.id.ListView), "Bram");
		assertEquals(TournamentPlayerActivity.class.getName(), player.getComponent().getClassName());
		assertEquals(2, ((Player) player.getSerializableExtra("player")).getTournamentPlayerId());
		// no seeds in that event
		Activity none = StartApp.open(clickRow(choice, list(choice, R.id.ListView), "Mixed"));
		// An event without seeds shows the no-results view instead of rows.
		assertTrue(none.findViewById(R.id.noresults).isShown());
	}

	@Test
	public void eventEntriesByListType() throws Exception {
		TournamentOverviewActivity overview = overview("City Open 2026");
		Activity events = StartApp.open(click(overview, OpenEntryEventsClickListener.class));

		// Each event shows its draw count when it has draws, and its entry count.
		assertEquals(Arrays.asList("Men's Singles 1 draws 2 entries", "Women's Singles 1 draws 2 entries", "Mixed Doubles 1 entries"), rows(list(events, R.id.ListView)));
		Activity screen = StartApp.open(clickRow(events, list(events, R.id.ListView), "Women's"));
		AdapterView<?> rows = list(screen, R.id.ListView);
		// Header rows for draws, entries and each list type sit between the data rows.
		assertEquals(Arrays.asList("Draws", "Women's Singles - WS Main draw Type: 1 Size: 2", "Entries", "Main draw", "Anna de Vries  [1]", "Reserve list", "Clara Peeters"), rows(rows));
		Intent draw = clickRow(screen, rows, "WS Main draw");
		// Only the component is compared with buildTournamentDrawIntent, so the test follows
		// whichever draw screen that method picks.
		assertEquals(ApplicationController.buildTournamentDrawIntent(screen, overview.tournament, (Draw) draw.getSerializableExtra("draw")).getComponent(), draw.getComponent());
		assertEquals(1, ((Player) clickRow(screen, rows, "Anna").getSerializableExtra("player")).getTournamentPlayerId());
	}

	@Test
	public void winnersPerEvent() throws Exception {
		Activity screen = StartApp.open(click(overview("City Open 2026"), OpenWinnersClickListener.class));

		// An event with no winner shows only its header row.
		assertEquals(Arrays.asList("Men's Singles", "Bram Jansen", "Women's Singles", "Mixed Doubles"), rows(list(screen, R.id.ListView)));
		Intent player = clickRow(screen, list(screen, R.id.ListView), "Bram");
		assertEquals(TournamentPlayerActivity.class.getName(), player.getComponent().getClassName());
		assertEquals(2, ((Player) player.getSerializableExtra("player")).getTournamentPlayerId());
	}
}
