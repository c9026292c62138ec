/*
 * Drives the rankings screens end to end under Robolectric against the server that WithSyncServer
 * provides. rankings() opens the rankings screen from the home screen's drawer. top() goes on from
 * there through one ranking row and one category row to that category's top list. Each test then
 * checks the rows shown and the intent that a row click starts. The second test also reopens the
 * pair screen with a tournament extra, which changes what a player row opens.
 */
package com.telbeza.ranking;

import static com.telbeza.player.PlayerTest.clickRow;
import static com.telbeza.player.PlayerTest.list;
import static org.junit.Assert.assertEquals;
import static stubserver.StartApp.rows;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.telbeza.player.Player;
import com.telbeza.player.PlayerProfileActivity;
import com.telbeza.player.PlayerRankingEntry;
import com.telbeza.player.TeamPlayersActivity;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentPlayerActivity;
import com.telbeza.tournament.TournamentSummary;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StartApp;
import stubserver.WithSyncServer;

/** Rankings from the drawer, categories and the paged top list (37); players of a pair (31). */
@RunWith(RobolectricTestRunner.class)
public class RankingTest extends WithSyncServer {
	/** The rankings screen, as the home screen's drawer item 203 opens it. */
	static Activity rankings() throws Exception {
		// Item 203 is the drawer entry that HomeTest's drawer listing also maps to
		// RankingsActivity.
		return StartApp.drawer(StartApp.open(StartApp.launcher()), 203);
	}

	/** The top list of the ranking's (row) category (row), through the rankings and categories screens. */
	static Activity top(int ranking, int category) throws Exception {
		Activity rankings = rankings();
		// The chosen ranking row is clicked and the intent it starts is opened, so categories is
		// that ranking's screen. The rankings and categories screens both use the view id
		// rankingsListView.
		Activity categories = StartApp.open(clickRow(rankings, list(rankings, R.id.rankingsListView), ranking));
		// This runs after the click, on the rankings screen, so the ranking index a caller passes
		// counts from these two rows: 0 is the national ranking and 1 is the club ranking.
		assertEquals(Arrays.asList("National ranking | 2026 week 50", "Club ranking | 2026 week 50"), rows(list(rankings, R.id.rankingsListView), " | "));
		return StartApp.open(clickRow(categories, list(categories, R.id.rankingsListView), category));
	}

	@Test
	public void drawerRankingsCategoriesAndPagedTopList() throws Exception {
		// Ranking 1 is the club ranking, and category 0 is its first category.
		Activity top = top(1, 0);
		ListView list = list(top, R.id.rankingsListView);
		// two pages of two entries: the second loads as the list's end shows
		assertEquals(Arrays.asList("1  | Bram Jansen | 310", "2  | 1 | Clara Peeters | 290", "3  | 1 | Anna de Vries | 240"), rows(list, " | "));
		// clickRow returns the started intent without opening it, so only its target and extras
		// are checked.
		Intent profile = clickRow(top, list, 0);
		assertEquals(PlayerProfileActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals("P-BRAM", ((Player) profile.getSerializableExtra("player")).getPlayerCode());
		// Besides the player, the profile receives the category that the list belongs to.
		assertEquals("Open singles", ((RankingCategory) profile.getSerializableExtra("rankingCategory")).getName());
	}

	@Test
	public void pairOpensItsPlayersThenProfileOrPlayerInTournament() throws Exception {
		// Ranking 0, category 2 is a category whose single row lists the two players of one pair.
		Activity top = top(0, 2);
		ListView list = list(top, R.id.rankingsListView);
		assertEquals(Arrays.asList("1  | Anna de Vries | Bram Jansen"), rows(list, " | "));
		// The entry is kept so it can be handed to the team screen a second time, this time with a
		// tournament.
		PlayerRankingEntry pair = (PlayerRankingEntry) list.getAdapter().getItem(0);
		Activity team = StartApp.open(clickRow(top, list, 0));
		// The team screen uses a different list id from the rankings screens.
		list = list(team, R.id.ListView);
		assertEquals(Arrays.asList("Anna de Vries", "Bram Jansen"), rows(list, " | "));
		// With no tournament extra, clicking the second player opens the player profile.
		Intent player = clickRow(team, list, 1);
		assertEquals(PlayerProfileActivity.class.getName(), player.getComponent().getClassName());
		assertEquals("P-BRAM", ((Player) player.getSerializableExtra("player")).getPlayerCode());

		// a pair of a tournament's seedings, as SeedingItemClickListener starts the screen
		TournamentSummary open = new TournamentSummary();
		open.setCode("T-OPEN");
		// The same pair goes in as "team", now with a "tournament" extra as well. Row 0 then opens
		// the player within that tournament, and the tournament is passed along.
		team = StartApp.open(new Intent(team, TeamPlayersActivity.class).putExtra("team", pair).putExtra("tournament", open));
		player = clickRow(team, list(team, R.id.ListView), 0);
		assertEquals(TournamentPlayerActivity.class.getName(), player.getComponent().getClassName());
		assertEquals("T-OPEN", ((TournamentSummary) player.getSerializableExtra("tournament")).getCode());
	}
}
