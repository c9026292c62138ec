/*
 * Exercises each search screen against the server: the tournament search with its league, date,
 * strict-date and location filters, the search inside one tournament, the club and league search,
 * and the player search. start() opens the home screen and keeps it and its ApplicationController
 * in fields, which the tests use to open each search screen. next(home) then gives the screen that
 * this open call started. search() types a query, clicks search and waits for the loading spinner
 * to hide. rows() turns the resulting list into strings that can be compared with the expected
 * server data.
 */
package com.telbeza.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.StartApp.next;
import static stubserver.StartApp.waitFor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telbeza.club.Club;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.player.Player;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.SectionItem;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentSearchActivity;
import com.telbeza.tournament.TournamentSummary;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StartApp;
import stubserver.WithSyncServer;

/** The searches: tournaments with their filters, inside one tournament, clubs and leagues, players. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends WithSyncServer {
	/**
	 * Both fields are set by start(), which each test calls before using them.
	 */
	Activity home;
	ApplicationController app;

	Activity start() throws Exception {
		home = StartApp.open(StartApp.launcher());
		app = (ApplicationController) home.getApplication();
		return home;
	}

	/** Types the text, presses the search button and returns the rows once the search has finished. */
	static List<String> search(Activity screen, String text, ListView list) throws Exception {
		((TextView) screen.findViewById(R.id.txtSearchQuery)).setText(text);
		screen.findViewById(R.id.btnSearch).performClick();
		// Runs the click's queued main-thread work, so the search has begun before the wait
		// starts.
		shadowOf(Looper.getMainLooper()).idle();
		// The search runs in the background, so rows read before the spinner hides may not be the
		// search's results yet.
		waitFor(() -> screen.findViewById(R.id.loadingSpinner).getVisibility() != View.VISIBLE);
		return rows(list);
	}

	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<>();
		// getItemAtPosition includes section headers; they are prefixed with "#" so they stand
		// apart from the names.
		for (int i = 0; i < list.getCount(); i++) {
			Object o = list.getItemAtPosition(i);
			// Any item that is not a section, player, club or club team is cast to
			// TournamentSummary. An item of any other type therefore fails with a
			// ClassCastException.
			rows.add(o instanceof SectionItem ? "#" + ((SectionItem) o).getTitle() : o instanceof Player ? ((Player) o).getDisplayName()
					: o instanceof Club ? ((Club) o).getName() : o instanceof ClubTeam ? ((ClubTeam) o).getName() : ((TournamentSummary) o).getName());
		}
		return rows;
	}

	@Test
	public void tournamentSearchFindsByNameAndOpensTheTournament() throws Exception {
		// the home screen's search box
		((TextView) start().findViewById(R.id.txtSearchQuery)).setText("open 2026");
		home.findViewById(R.id.btnSearch).performClick();
		// This screen's rows are read straight away, without going through search().
		SearchTournamentsActivity screen = (SearchTournamentsActivity) next(home);

		assertEquals(Arrays.asList("City Open 2026"), rows(screen.resultsList));
		// Clicking row 0 starts a screen that carries the tournament as the "tournament" extra.
		screen.resultsList.performItemClick(null, 0, 0);
		TournamentSummary opened = (TournamentSummary) shadowOf(screen).getNextStartedActivity().getSerializableExtra("tournament");
		assertEquals("T-OPEN", opened.getCode());
	}

	@Test
	public void tournamentSearchFiltersByLeaguesDatesAndLocation() throws Exception {
		start();
		// With 256 passed, the query "20" returns a single row, even though every tournament name
		// in these tests contains it.
		app.openSearchTournaments(home, null, 256);
		SearchTournamentsActivity leagues = (SearchTournamentsActivity) next(home);
		assertEquals(Arrays.asList("Winter League 2026"), search(leagues, "20", leagues.resultsList));

		app.openTournamentSearch(home, null);
		SearchTournamentsActivity screen = (SearchTournamentsActivity) next(home);
		screen.startDateView.performClick();
		// Idling lets the date picker fragment tagged datePickerFrom be added. onDateSet is then
		// called on it directly, and its month argument is zero-based, as in Android's date
		// picker.
		shadowOf(Looper.getMainLooper()).idle();
		((DatePickerFragment) screen.getSupportFragmentManager().findFragmentByTag("datePickerFrom")).onDateSet(null, 2027, 0, 1);
		assertEquals(Arrays.asList("Winter League 2026", "Junior Cup 2027"), search(screen, "", screen.resultsList));
		screen.strictDateCheckBox.setChecked(true);
		assertEquals(Arrays.asList("Junior Cup 2027"), search(screen, "", screen.resultsList));

		// After this call the earlier start date no longer filters the results, which is why the
		// location search below can find a row that the date filter had excluded.
		screen.btnClear_Click(null);
		LocationManager lm = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
		// The GPS provider has to be enabled before the checkbox is ticked. After the location is
		// simulated, the looper is idled so the update reaches the screen before the search runs.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		screen.gpsCheckBox.setChecked(true);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(52.36);
		here.setLongitude(4.9);
		shadowOf(lm).simulateLocation(here);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("City Open 2026"), search(screen, "", screen.resultsList));
	}

	@Test
	public void tournamentSearchWithoutCriteriaOrMatchShowsNoResults() throws Exception {
		start();
		app.openTournamentSearch(home, null);
		SearchTournamentsActivity screen = (SearchTournamentsActivity) next(home);
		// An empty query and one that matches nothing must both end with no rows and the
		// no-results text visible.
		for (String query : new String[] { "", "zzz" }) {
			assertEquals(0, search(screen, query, screen.resultsList).size());
			TextView none = screen.findViewById(R.id.noresults);
			assertEquals(View.VISIBLE, none.getVisibility());
			assertEquals(screen.getString(R.string.nosearchresults), none.getText().toString());
		}
	}

	@Test
	public void searchInATournamentFindsItsClubsAndPlayers() throws Exception {
		start();
		ListView list = home.findViewById(R.id.listView);
		// The tournament is taken from the home list rather than built by hand; it stays null if
		// no row has the code T-OPEN.
		TournamentSummary open = null;
		for (int i = 0; i < list.getCount(); i++)
			if (list.getItemAtPosition(i) instanceof TournamentSummary && ((TournamentSummary) list.getItemAtPosition(i)).getCode().equals("T-OPEN"))
				open = (TournamentSummary) list.getItemAtPosition(i);
		// as the overview's search button opens it
		Activity screen = StartApp.open(new Intent(home, TournamentSearchActivity.class).putExtra("tournament", open));
		ListView results = screen.findViewById(R.id.searchResultsListView);

		// Results are grouped under section headers, so a header comes first and the first hit
		// sits at position 1.
		assertEquals(Arrays.asList("#" + screen.getString(R.string.clubs), "City Tennis Club", "Riverside Tennis"), search(screen, "tennis", results));
		assertEquals(Arrays.asList("#" + screen.getString(R.string.players), "Bram Jansen"), search(screen, "bram", results));
		// Position 1 is the player directly below the players header.
		results.performItemClick(null, 1, 1);
		Intent player = shadowOf(screen).getNextStartedActivity();
		assertEquals("com.telbeza.tournament.TournamentPlayerActivity", player.getComponent().getClassName());
		assertEquals("Bram Jansen", ((Player) player.getSerializableExtra("player")).getDisplayName());
	}

	@Test
	public void clubAndLeagueSearchShowsTheTypedClubsAndTheLeagues() throws Exception {
		start();
		app.openSearchClubs(home, "river");
		SearchClubAndLeagueActivity screen = (SearchClubAndLeagueActivity) next(home);
		// Clubs and leagues fill in separately, so the wait covers both lists.
		waitFor(() -> screen.clubs.size() > 0 && screen.leagues.size() > 0);

		assertEquals("Riverside Tennis", ((Club) screen.clubs.get(0)).getName());
		assertEquals(1, screen.clubs.size());
		assertEquals(Arrays.asList("Winter League 2026"), Arrays.asList(((TournamentSummary) screen.leagues.get(0)).getName()));
		// The pager's first child page holds the clubs list.
		ListView clubs = screen.pager.getChildAt(0).findViewById(R.id.ListView);
		clubs.performItemClick(null, 0, 0);
		assertEquals("Riverside Tennis", ((Club) shadowOf(screen).getNextStartedActivity().getSerializableExtra("club")).getName());
	}

	@Test
	public void playerSearchListsMatchesByLetterAndOpensThePlayer() throws Exception {
		start();
		app.openSearchPlayer(home);
		SearchPlayerActivity screen = (SearchPlayerActivity) next(home);

		// Players are grouped under single-letter headers, so each letter row precedes its names
		// and the first player is at position 1.
		assertEquals(Arrays.asList("#J", "Bram Jansen", "#P", "Clara Peeters"), search(screen, "ra", screen.playerList));
		screen.playerList.performItemClick(null, 1, 1);
		assertEquals("P-BRAM", ((Player) shadowOf(screen).getNextStartedActivity().getSerializableExtra("player")).getPlayerCode());

		// When the player search finds nothing, it shows a toast rather than the no-results view
		// that the tournament search uses.
		search(screen, "zzz", screen.playerList);
		assertEquals(screen.getString(R.string.nosearchresults), ShadowToast.getTextOfLatestToast());
	}
}
