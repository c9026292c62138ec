/*
 * Helpers and tests that walk the club screens by clicking rows and listeners found by name. lists
 * searches the whole view tree for AdapterViews with an id, text renders a row through its adapter
 * and joins its visible texts, rows collects these strings and row clicks the first row whose text
 * starts with a prefix and returns the activity it started. overview, row and rows are also used
 * by ClubTeamTest and LocationTest. The tests begin at the home screen, open a league's clubs and
 * check the texts and rows of each screen a club links to.
 */
package com.telbeza.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.StartApp.click;
import static stubserver.StartApp.find;
import static stubserver.StartApp.next;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentClubActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Element;

import stubserver.StartApp;
import stubserver.WithSyncServer;

/** Clubs: the organisation club page and its lists, and the club inside a tournament with its screens. */
@RunWith(RobolectricTestRunner.class)
public class ClubTest extends WithSyncServer {

	/** Home, then a tap on the tournament's row: its overview. */
	public static Activity overview(String name) throws Exception {
		// Opens the launcher and clicks the home list row whose text starts with the name.
		return row(StartApp.open(StartApp.launcher()), R.id.listView, name);
	}

	/** The texts of the rows of the lists with the id (one string a row). */
	public static List<String> rows(Activity screen, int id) {
		List<String> rows = new ArrayList<>();
		// Every matching list in the window is searched, so rows of several lists with the same id
		// are joined in tree order.
		for (AdapterView<?> list : lists(screen.getWindow().getDecorView(), id, new ArrayList<>()))
			for (int i = 0; i < list.getAdapter().getCount(); i++)
				rows.add(text(list.getAdapter().getView(i, null, list)).trim());
		return rows;
	}

	/** Clicks the first row of the lists with the id whose text starts so, and opens the screen it starts. */
	public static Activity row(Activity screen, int id, String text) throws Exception {
		for (AdapterView<?> list : lists(screen.getWindow().getDecorView(), id, new ArrayList<>()))
			for (int i = 0; i < list.getAdapter().getCount(); i++)
				if (text(list.getAdapter().getView(i, null, list)).startsWith(text)) {
					list.performItemClick(null, i, i);
					// Returns after the first click; later rows and lists are not looked at.
					return next(screen);
				}
		// With no match the error shows the rows that were found.
		throw new AssertionError(text + " not in " + rows(screen, id));
	}

	private static List<AdapterView<?>> lists(View v, int id, List<AdapterView<?>> found) {
		// Lists without an adapter are skipped, which also keeps the later getAdapter calls from
		// returning null.
		if (v instanceof AdapterView && v.getId() == id && ((AdapterView<?>) v).getAdapter() != null)
			found.add((AdapterView<?>) v);
		// The instanceof test in the loop condition ends the recursion at once for a view with no
		// children.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			lists(((ViewGroup) v).getChildAt(i), id, found);
		return found;
	}

	private static String text(View v) {
		// Only visible TextViews count, each followed by one space, and children are added depth
		// first, so a row holding "A" and then "B" gives "A B ".
		String s = v instanceof TextView && v.getVisibility() == View.VISIBLE ? ((TextView) v).getText() + " " : "";
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			s += text(((ViewGroup) v).getChildAt(i));
		return s;
	}

	/** The club page as openClub starts it, with a club of the tournament's clubs list. */
	@Test
	public void organisationClubListsItsLeagueTeamsAndLeagues() throws Exception {
		// The clubs screen is reached from the league overview by the listener named there.
		Activity clubs = click(overview("Winter League 2026"), "ParentClubsClickListener");
		((parentActivity) clubs).openClub((Club) ((ListView) clubs.findViewById(R.id.clubListView)).getAdapter().getItem(0));
		// openClub is called directly with the first club of the list, and the page it starts is
		// taken with next.
		Activity screen = next(clubs);
		assertTrue(StartApp.texts(screen).contains("Club: City Tennis Club"));
		// The club page is expected to leave the key 1_groupid_11 in the application's tracker
		// map.
		assertTrue(((ApplicationController) screen.getApplication()).getTracker().containsKey("1_groupid_11"));

		Activity teams = click(screen, "ClubLeagueTeamsClickListener");
		// One team, its row text made of all visible texts of the row.
		assertEquals(List.of("City Tennis Club 1 Mixed Division 1 - Division 1"), rows(teams, R.id.teamListView));
		// the team's club link leads back here
		Activity team = row(teams, R.id.teamListView, "City Tennis Club 1");
		// The club info button of the team screen leads to a page with the same club heading.
		assertTrue(StartApp.texts(click(team, "ClubInfoClickListener")).contains("Club: City Tennis Club"));

		Activity leagues = click(screen, "ClubTournamentsClickListener");
		assertEquals(1, rows(leagues, R.id.tListView).size());
		// A league opened from the club's list starts a TournamentClubActivity.
		assertTrue(row(leagues, R.id.tListView, "Winter League 2026") instanceof TournamentClubActivity);

		Activity contact = click(screen, "ClubLocationClickListener");
		assertTrue(StartApp.texts(contact).containsAll(List.of("City Tennis Club", "020-1234567")));

		// No profile is logged in, so the favourite button only shows a toast; the looper is
		// drained so the toast is posted.
		find(screen.getWindow().getDecorView(), "FavouriteClickListener").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(screen.getString(R.string.loginToAddToFavourites), ShadowToast.getTextOfLatestToast());
	}

	/** Clubs of a league, and one club's matches, teams, players by gender and statistics in it. */
	@Test
	public void clubInTournament() throws Exception {
		Activity clubs = click(overview("Winter League 2026"), "ParentClubsClickListener");
		// Each row reads the club's name followed by its place.
		assertEquals(List.of("City Tennis Club Amsterdam", "Riverside Tennis Utrecht"), rows(clubs, R.id.clubListView));
		// The prefix picks City Tennis Club Amsterdam, the first row that starts so.
		Activity club = row(clubs, R.id.clubListView, "City Tennis Club");

		// Only the end of the first match row is compared; its leading texts are left out.
		assertTrue(rows(click(club, "TournamentClubMatchesClickListener"), R.id.matchesListView).get(0)
				.endsWith("City Tennis Club 1 5 Riverside Tennis 1 3"));
		assertEquals(List.of("City Tennis Club 1 Winter League 2026 Mixed Division 1 - Division 1"),
				rows(click(club, "ClubTeamsClickListener"), R.id.teamListView));
		// men, then women; the opponents of the other club are not listed
		assertEquals(List.of("J", "Bram Jansen", "d", "Anna de Vries"), rows(click(club, "TournamentClubPlayersClickListener"), android.R.id.list));
		// The statistics screen has one event in its spinner, and its first row counts a team
		// match by its rubbers.
		Activity stats = click(club, "TournamentClubStatisticsClickListener");
		assertEquals(List.of("Mixed Division 1"), rows(stats, R.id.eventSpinner));
		assertTrue(rows(stats, R.id.statisticsListView).get(0).startsWith("Men's singles  1 1 Matches 2 2 games 12 19")); // a team match by its rubbers
		assertTrue(StartApp.texts(click(club, "ClubContactClickListener")).containsAll(List.of("City Tennis Club", "020-1234567")));
	}

	/** A player known by one name only: the club's and the club team's players lists still show. */
	@Test
	public void playerWithoutLastNameIsListed() throws Exception {
		// Record 1 of Players is changed in place on the server all tests share.
		Element bram = server.records("Players").get(1);
		bram.setAttribute("LastName", "");
		// The finally block puts the last name back even when an assertion fails, so later tests
		// see the record unchanged.
		try {
			Activity club = row(click(overview("Winter League 2026"), "ParentClubsClickListener"), R.id.clubListView, "City Tennis Club");
			// With the last name empty, the "J" heading goes from the list while the player row
			// still reads "Bram Jansen".
			assertEquals(List.of("Bram Jansen", "d", "Anna de Vries"), rows(click(club, "TournamentClubPlayersClickListener"), android.R.id.list));
			Activity team = row(click(club, "ClubTeamsClickListener"), R.id.teamListView, "City Tennis Club 1");
			assertEquals(List.of("Bram Jansen", "d", "Anna de Vries"), rows(click(team, "PlayersButtonListener"), android.R.id.list));
		} finally {
			bram.setAttribute("LastName", "Jansen");
		}
	}
}
