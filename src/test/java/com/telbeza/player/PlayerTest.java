/*
 * Checks the player profile and the screens it leads to. Each test starts from
 * parentActivity.openPlayer called on a bare RankingsActivity, then follows clicks on buttons
 * found by listener name or on list rows. Rows are compared as their texts joined by " | ".
 * clickRow returns the intent a row click starts without opening it, so the tests can read its
 * extras. Settings a test changes are put back in finally blocks.
 */
package com.telbeza.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.StartApp.click;
import static stubserver.StartApp.find;
import static stubserver.StartApp.next;
import static stubserver.StartApp.rows;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telbeza.match.TeamMatch;
import com.telbeza.match.TeamMatchActivity;
import com.telbeza.myprofile.UserProfile;
import com.telbeza.ranking.RankingGraphView;
import com.telbeza.ranking.RankingsActivity;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentMatchPlayersActivity;
import com.telbeza.tournament.TournamentPlayerActivity;
import com.telbeza.tournament.TournamentSummary;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StartApp;
import stubserver.WithSyncServer;

/** Player profile (27), its matches and tournaments (28), rankings (29), head to head (30). */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest extends WithSyncServer {
	/** A player as a list row gives it: code, member ID and name. */
	static Player player(String code, String memberId, String name) {
		// Only code, member ID and name are set; every other field keeps Player's defaults.
		Player p = new Player();
		p.setPlayerCode(code);
		p.setMemberId(memberId);
		p.setName(name);
		return p;
	}

	/** The screen that parentActivity.openPlayer starts (null when it starts none). */
	static Intent openPlayer(Player p, TournamentSummary t) {
		// The created RankingsActivity serves only as a parentActivity to call openPlayer on.
		parentActivity host = Robolectric.buildActivity(RankingsActivity.class).create().get();
		host.openPlayer(p, t, null);
		// The result is null when openPlayer starts nothing, as in the case where it toasts
		// instead.
		return shadowOf(host).getNextStartedActivity();
	}

	static Activity profile(Player p) throws Exception {
		return StartApp.open(openPlayer(p, null));
	}

	/** Clicks the row of the list and returns the intent of the screen it starts. */
	public static Intent clickRow(Activity screen, ListView list, int row) {
		list.performItemClick(null, row, row);
		// Idling lets any start that the click posted run before the intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(screen).getNextStartedActivity();
	}

	public static ListView list(Activity screen, int id) {
		return (ListView) screen.findViewById(id);
	}

	static String toast() {
		// Idles first, so a toast posted to the main looper is shown before its text is read.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	static final Player BRAM = player("P-BRAM", "10002", "Bram Jansen");

	@Test
	public void profileShowsStatisticsButtonsAndBiography() throws Exception {
		Activity screen = profile(BRAM);

		assertTrue(screen instanceof PlayerProfileActivity);
		List<String> texts = StartApp.texts(screen);
		// The statistics show a singles block and no doubles block, with the totals row reading "2
		// Totals".
		assertTrue(texts.toString(), texts.contains("Singles"));
		assertFalse(texts.contains("Doubles"));
		assertTrue(texts.contains("2 Totals"));
		for (String button : new String[] { "PlayerRankingClickListener", "PlayerMatchesClickListener",
				"PlayerHead2HeadClickListener", "PlayerTournamentsClickListener", "FavouriteClickListener" })
			assertNotNull(find(screen.getWindow().getDecorView(), button));

		Activity bio = click(screen, "PlayerBiographyClickListener");
		// Each biography row pairs a label with its value.
		assertEquals(Arrays.asList("Name | Bram Jansen", "Country | NED", "Club | City Tennis Club", "Member number | 10002"),
				rows(list(bio, R.id.teamListView), " | "));
	}

	@Test
	public void openPlayerGoesByProfileSettingCodeAndMemberId() throws Exception {
		// With profiles shown, a blank player code still opens the profile by member ID.
		assertEquals(PlayerProfileActivity.class.getName(), openPlayer(player("", "10002", "Bram Jansen"), null).getComponent().getClassName());
		ApplicationController.getSettings().setShowPlayerProfile(false);
		try {
			// With the profile setting off, a player with both code and member ID opens the
			// tournaments screen.
			assertEquals(PlayerProfileTournamentsActivity.class.getName(), openPlayer(BRAM, null).getComponent().getClassName());
			// A blank member ID starts nothing at all and shows the no-info toast instead.
			assertEquals(null, openPlayer(player("P-BRAM", "", "Bram Jansen"), null));
			assertEquals(ApplicationController.getAppContext().getString(R.string.noinfoatthismoment), toast());
		} finally {
			ApplicationController.getSettings().setShowPlayerProfile(true);
		}
	}

	@Test
	public void favouriteNeedsLoginThenToggles() throws Exception {
		PlayerProfileActivity screen = (PlayerProfileActivity) profile(BRAM);
		screen.favouriteButton.performClick();
		assertEquals(screen.getString(R.string.loginToAddToFavourites), toast());

		// logged in as the login screen's task leaves it
		ApplicationController app = (ApplicationController) ApplicationController.getAppContext();
		// The profile returned by UserProfile.login is set as current, so the following clicks run
		// as logged in.
		app.setCurrentProfile(UserProfile.login("anna", "secret"));
		for (boolean expected : new boolean[] { true, false }) {
			screen.favouriteButton.performClick();
			// The first click adds the favourite and the second removes it. initPaints reports the
			// button's new state at once.
			assertEquals(expected, screen.favouriteButton.initPaints());
			// The profile's favourite state is awaited with waitFor before it is asserted.
			StartApp.waitFor(() -> app.getLoginUser().isFavouritePlayer(screen.player) == expected);
			assertEquals(expected, app.getLoginUser().isFavouritePlayer(screen.player));
		}
	}

	@Test
	public void matchesPerTournamentAndTournamentsPerYear() throws Exception {
		Activity profile = profile(BRAM);
		Activity matches = click(profile, "PlayerMatchesClickListener");
		ListView list = list(matches, R.id.matchListView);
		List<String> rows = rows(list, " | ");
		// Rows 0, 2 and 5 are tournament headers, with each tournament's matches listed under its
		// header.
		assertEquals(Arrays.asList("City Open 2026", "Winter League 2026", "City Open 2025"), Arrays.asList(rows.get(0), rows.get(2), rows.get(5)));
		// Row 6 is a match with its set scores, for example 6 4 6 against 3 6 4.
		assertTrue(rows.get(6), rows.get(6).endsWith("Dirk Müller | 6 | 4 | 6 | Bram Jansen | 3 | 6 | 4"));
		assertTrue(rows.get(3), rows.get(3).contains("Men's singles") && rows.get(3).contains("Bram Jansen") && rows.get(3).contains("Dirk Müller")); // a league match as his rubbers
		// A tournament match opens TournamentMatchPlayersActivity carrying match id 3.
		Intent match = clickRow(matches, list, 6);
		assertEquals(TournamentMatchPlayersActivity.class.getName(), match.getComponent().getClassName());
		assertEquals(3, ((TeamMatch) match.getSerializableExtra("match")).getMatchId());
		// The league match at row 3 opens TeamMatchActivity instead.
		assertEquals(TeamMatchActivity.class.getName(), clickRow(matches, list, 3).getComponent().getClassName());

		Activity tournaments = click(profile, "PlayerTournamentsClickListener");
		list = list(tournaments, R.id.tournamentListView);
		rows = rows(list, " | ");
		// Year headers sit at rows 0 and 3, so row 4 is the first tournament of the second year.
		assertEquals(Arrays.asList("2026", "2025"), Arrays.asList(rows.get(0), rows.get(3)));
		assertTrue(rows.get(4), rows.get(4).startsWith("City Open 2025 | "));
		// Clicking that tournament opens the player's entry in it, with its tournament code and
		// tournament player id 2.
		Intent player = clickRow(tournaments, list, 4);
		assertEquals(TournamentPlayerActivity.class.getName(), player.getComponent().getClassName());
		assertEquals("T-OPEN25", ((TournamentSummary) player.getSerializableExtra("tournament")).getCode());
		assertEquals(2, ((Player) player.getSerializableExtra("player")).getTournamentPlayerId());
	}

	@Test
	public void severalRankingsListThenHistoryOneGoesStraightToHistory() throws Exception {
		Activity ranks = click(profile(BRAM), "PlayerRankingClickListener");
		ListView list = list(ranks, R.id.rankListView);
		// With several rankings, a list comes first, one row per ranking with its week and
		// position.
		assertEquals(Arrays.asList("National ranking - Men's singles | 2026 week 50 | # 1", "National ranking - Mixed doubles | 2026 week 50 | # 1",
				"Club ranking - Open singles | 2026 week 50 | # 1"), rows(list, " | "));
		list.performItemClick(null, 0, 0);
		Activity history = next(ranks);
		// Row 0 opens that ranking's history: one row per entry, plus a RankingGraphView as the
		// first child of the graph container.
		assertEquals(Arrays.asList("2026 | 40 | 2 | 1020", "2026 | 50 | 1 | 1250"), rows(list(history, R.id.historyListView), " | "));
		assertTrue(((ViewGroup) history.findViewById(R.id.historygraph)).getChildAt(0) instanceof RankingGraphView);

		// A player with only one ranking skips the list and opens the history directly, with three
		// rows.
		history = click(profile(player("P-DIRK", "10004", "Dirk Müller")), "PlayerRankingClickListener");
		assertTrue(history instanceof PlayerRankingHistoryActivity);
		assertEquals(3, rows(list(history, R.id.historyListView), " | ").size());
	}

	@Test
	public void headToHeadPerOpponentThenTheirMatches() throws Exception {
		Activity h2h = click(profile(BRAM), "PlayerHead2HeadClickListener");
		ListView list = list(h2h, R.id.teamListView);
		// The list is an opponent header followed by that opponent's record row; row 1 opens the
		// details.
		assertEquals(Arrays.asList("Dirk Müller", "1 | 2 Matches"), rows(list, " | "));
		list.performItemClick(null, 1, 1);
		Activity details = next(h2h);
		// The details show the 1-1 score, with tournament headers at rows 0 and 2 of the match
		// list.
		assertTrue(StartApp.texts(details).contains("1-1"));
		list = list(details, R.id.matchListView);
		List<String> rows = rows(list, " | ");
		assertEquals(Arrays.asList("City Open 2026", "City Open 2025"), Arrays.asList(rows.get(0), rows.get(2)));
		// Row 1 opens match 1, carrying its tournament as an extra.
		Intent match = clickRow(details, list, 1);
		assertEquals(TournamentMatchPlayersActivity.class.getName(), match.getComponent().getClassName());
		assertEquals(1, ((TeamMatch) match.getSerializableExtra("match")).getMatchId());
		assertEquals("T-OPEN", ((TournamentSummary) match.getSerializableExtra("tournament")).getCode());
	}
}
