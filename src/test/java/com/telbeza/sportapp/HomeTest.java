/*
 * Covers the home screen and the drawer for a logged-in user and for an anonymous one. Home rows
 * are read from the list's adapter and compared as text. Clicks on rows and drawer entries are
 * checked through started(), which polls the application's shadow because some clicks start their
 * screen only after background work. drawer() clicks every drawer entry with a non-zero id and
 * records each id with the simple class name it opened, giving one string that tests compare in
 * full or by pattern.
 */
package com.telbeza.sportapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import app.drawer.DrawerEntry;

import com.telbeza.club.Club;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.ActionItem;
import com.telbeza.match.TeamMatch;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentSummary;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import stubserver.StartApp;
import stubserver.WithSyncServer;

/** The home screen (LandingsPage) and the drawer and toolbar every screen shares. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends WithSyncServer {
	@Test
	public void homeOfALoggedInUserListsTheirMessagesMatchesTournamentsClubAndTeam() throws Exception {
		StartTest.logIn(false);
		Activity home = StartApp.open(StartApp.launcher());

		// Section headers are skipped so only content rows are compared. A row of any unhandled
		// type is recorded by its simple class name, as the news row is.
		List<String> rows = new ArrayList<>();
		ListAdapter list = ((ListView) home.findViewById(R.id.listView)).getAdapter();
		for (int i = 0; i < list.getCount(); i++) {
			Object o = list.getItem(i);
			if (!(o instanceof SectionItem))
				rows.add(o instanceof ActionItem ? "action " + ((ActionItem) o).getCode() : o instanceof TeamMatch ? "match " + ((TeamMatch) o).getMatchId()
						: o instanceof Club ? ((Club) o).getName() : o instanceof ClubTeam ? ((ClubTeam) o).getName()
						: o instanceof TournamentSummary ? ((TournamentSummary) o).getName() : o.getClass().getSimpleName());
		}
		// Only the first eight rows are compared, so rows further down can change without failing
		// this test.
		assertEquals(Arrays.asList("action 101", "match 2", "match 1003", "City Open 2026", "Winter League 2026", "City Tennis Club", "City Tennis Club 1", "NewsItem"), rows.subList(0, 8));
		assertTrue(StartApp.texts(home).contains("Anna de Vries / Bram Jansen")); // a league match as her rubber
		// The unread count appears in front of the localised unreadMessages text.
		assertTrue(StartApp.texts(home).contains("3 " + home.getString(R.string.unreadMessages)));
		home.findViewById(R.id.btnLogin).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// For a logged-in user the login button shows a toast instead of opening the login screen,
		// unlike in the anonymous test below.
		assertEquals("Already logged in!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void eachHomeRowOpensItsScreen() throws Exception {
		StartTest.logIn(false);
		ListView list = StartApp.open(StartApp.launcher()).findViewById(R.id.listView);
		List<String> opened = new ArrayList<>();
		// Every non-section row is clicked in turn and must start an activity. If none starts
		// within started()'s wait, it returns null and getComponent throws.
		for (int i = 0; i < list.getCount(); i++)
			if (!(list.getItemAtPosition(i) instanceof SectionItem)) {
				list.performItemClick(null, i, i);
				// Only the simple class name is kept, so a.b.ClubOverviewActivity becomes
				// ClubOverviewActivity.
				opened.add(started().getComponent().getClassName().replaceAll(".*\\.", ""));
			}
		// There are thirteen entries, one per content row in list order; the first eight
		// correspond to the rows the previous test compares.
		assertEquals("[MyMessagesActivity_New, TournamentMatchPlayersActivity, TournamentMatchPlayersActivity, TournamentOverviewActivity, TournamentOverviewActivity, ClubOverviewActivity, ClubTeamActivity, "
				+ "NewsItemNewActivity, NewsItemNewActivity, NewsActivity, TournamentOverviewActivity, TournamentOverviewActivity, TournamentOverviewActivity]",
				opened.toString());
	}

	@Test
	public void searchBoxAndLoginButtonOfAnAnonymousUser() throws Exception {
		Activity home = StartApp.open(StartApp.launcher());
		EditText query = home.findViewById(R.id.txtSearchQuery);
		query.setText("City");
		// The keyboard's search action starts the tournament search with the typed text as the
		// "query" extra.
		query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Intent search = started();
		assertEquals("com.telbeza.search.SearchTournamentsActivity", search.getComponent().getClassName());
		assertEquals("City", search.getStringExtra("query"));

		home.findViewById(R.id.btnLogin).performClick();
		assertEquals("com.telbeza.myprofile.LoginActivity", started().getComponent().getClassName());
	}

	@Test
	public void eachDrawerItemOfALoggedInUserOpensItsScreen() throws Exception {
		StartTest.logIn(false);
		assertEquals("1=MyInfoActivity_New 2=LandingsPage 601=SearchTournamentsActivity 604=SearchTournamentsActivity 602=SearchPlayerActivity "
				+ "603=SearchClubAndLeagueActivity 101=MyMatchesActivity 102=MyTournamentsActivity 103=MyFavouritesActivity 105=MySubscriptionsActivity "
				+ "104=MyMessagesActivity_New 201=PopularTournamentsActivity 204=PopularTournamentsActivity 202=LastVisitedTournamentsActivity "
				+ "203=RankingsActivity 205=TournamentsLastUpdatedActivity 206=LivescoreTournamentsActivity 301=TwitterNewActivity 302=NewsActivity "
				+ "401=AboutActivity 402=AboutAppActivity 501=AppSettingsActivity 599=LoginActivity ", drawer(StartApp.open(StartApp.launcher())));
	}

	@Test
	public void drawerOfAnAnonymousUserOffersLoginAndTheToolbarSearches() throws Exception {
		Activity home = StartApp.open(StartApp.launcher());
		String items = drawer(home);
		// An anonymous user gets login as id 199 at the top. The pattern rejects any entry for ids
		// 1, 101 to 105, 501 and 599, which the logged-in listing has.
		assertTrue(items, items.startsWith("199=LoginActivity 2=LandingsPage ") && !items.matches(".*\\b(1|10[1-5]|501|599)=.*"));

		// The toolbar's search item also starts the tournament search.
		home.onOptionsItemSelected(new RoboMenuItem(R.id.search));
		assertEquals("com.telbeza.search.SearchTournamentsActivity", started().getComponent().getClassName());
	}

	/** Clicks each drawer item (headers aside): "id=screen it opened ". */
	private static String drawer(Activity screen) throws InterruptedException {
		ListView drawer = screen.findViewById(R.id.left_drawer);
		StringBuilder opened = new StringBuilder();
		for (int i = 0; i < drawer.getCount(); i++) {
			// Entries with id 0 are headers and are not clicked.
			int id = ((DrawerEntry) drawer.getItemAtPosition(i)).getId();
			if (id != 0) {
				drawer.performItemClick(null, i, i);
				opened.append(id).append('=').append(started().getComponent().getClassName().replaceAll(".*\\.", "")).append(' ');
			}
		}
		return opened.toString();
	}

	/** The next activity started, waiting a little for background work. */
	static Intent started() throws InterruptedException {
		Intent next = null;
		// Tries up to 40 times, 50 ms apart (about two seconds), idling the main looper each time
		// so posted work can start the activity. The result stays null if nothing starts.
		for (int i = 0; i < 40 && next == null; i++) {
			shadowOf(android.os.Looper.getMainLooper()).idle();
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next == null)
				Thread.sleep(50);
		}
		return next;
	}
}
