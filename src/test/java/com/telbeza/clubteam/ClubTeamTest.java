/*
 * Walks from the Winter League overview through its clubs to the team City Tennis Club 1, using
 * ClubTest's helpers, and checks every button on the team screen. Matches, players, standings and
 * statistics are compared as row texts, the draw button is checked only by the intent it starts,
 * and the favourite button, with no profile logged in, by its toast.
 */
package com.telbeza.clubteam;

import static com.telbeza.club.ClubTest.overview;
import static com.telbeza.club.ClubTest.row;
import static com.telbeza.club.ClubTest.rows;
import static stubserver.StartApp.click;
import static stubserver.StartApp.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentDrawOverviewActivity;
import com.telbeza.tournament.draw.Draw;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StartApp;
import stubserver.WithSyncServer;

/** A club team, opened from its club's teams in a league, and the screens of its buttons. */
@RunWith(RobolectricTestRunner.class)
public class ClubTeamTest extends WithSyncServer {
	@Test
	public void clubTeamMatchesPlayersStandingsStatisticsAndDraw() throws Exception {
		// The prefix picks the first club whose row starts with "City Tennis Club".
		Activity club = row(click(overview("Winter League 2026"), "ParentClubsClickListener"), R.id.clubListView, "City Tennis Club");
		Activity team = row(click(club, "ClubTeamsClickListener"), R.id.teamListView, "City Tennis Club 1");
		// The team heading adds its division in brackets.
		assertTrue(StartApp.texts(team).contains("City Tennis Club 1 (Division 1)"));

		assertTrue(rows(click(team, "MatchesClickListener"), R.id.matchesListView).get(0).endsWith("City Tennis Club 1 5 Riverside Tennis 1 3"));
		assertEquals(List.of("J", "Bram Jansen", "d", "Anna de Vries"), rows(click(team, "PlayersButtonListener"), android.R.id.list));
		// After the single 5-3 match the winner's 1-0-0 and 5-3 mirror the loser's 0-0-1 and 3-5.
		assertEquals(List.of("1. City Tennis Club 1 1-0-0 5-3", "2. Riverside Tennis 1 0-0-1 3-5"),
				rows(click(team, "StandingsButtonListener"), R.id.standingsListView));
		assertTrue(rows(click(team, "StatisticsButtonListener"), R.id.statisticsListView).get(0).startsWith("Men's singles  1 1 Matches 2 2 games 12 19"));

		// Clicked directly rather than through click, since only the intent is checked and the
		// draw screen is never opened.
		find(team.getWindow().getDecorView(), "DrawOverviewClickListener").performClick();
		Intent draw = shadowOf(team).getNextStartedActivity();
		assertEquals(TournamentDrawOverviewActivity.class.getName(), draw.getComponent().getClassName());
		// The draw travels as a serializable extra named draw, here with id 10.
		assertEquals(10, ((Draw) draw.getSerializableExtra("draw")).getDrawId());

		// No profile is logged in, so only the toast appears; the looper is drained so it is
		// posted.
		find(team.getWindow().getDecorView(), "FavouriteClickListener").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(team.getString(R.string.loginToAddToFavourites), ShadowToast.getTextOfLatestToast());
	}
}
