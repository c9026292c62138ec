/*
 * Exercises the match screens against the test's sync server: a tournament match's players, match
 * statistics, a league team match with its rubbers and comments, and result and player entry for a
 * rubber. Helpers build TournamentSummary objects by hand, fetch a match through SyncClient, log a
 * profile in, and open league match 100 through ApplicationController.buildMatchIntent. Tests that
 * change data through the screens check the outcome on the screen that next returns or by opening
 * the match again with openTeamMatch. TeamMatchActivity.matchesListView is static, so after every
 * open it is read from the class, not from a screen.
 */
package com.telbeza.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.StartApp.next;
import static stubserver.StartApp.settle;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.match.SubMatch;
import app.match.SubMatchSet;
import com.telbeza.common.ActionItem;
import com.telbeza.common.SpinnerOption;
import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;
import com.telbeza.livescore.GameScore;
import com.telbeza.match.matchinfo.TeamMatchInfoFragment;
import com.telbeza.myprofile.UserProfile;
import com.telbeza.player.Player;
import com.telbeza.player.PlayerRankingEntry;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentMatchPlayersActivity;
import com.telbeza.tournament.TournamentSubmatchPlayersActivity;
import com.telbeza.tournament.TournamentSummary;
import com.telbeza.tournament.TournamentTest;
import com.telbeza.tournament.draw.Draw;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StartApp;
import stubserver.WithSyncServer;

/** Matches: opening one, statistics, a team match with its rubbers and comments, submatch players, result entry. */
@RunWith(RobolectricTestRunner.class)
public class MatchTest extends WithSyncServer {
	/**
	 * Only code, name and league flag are set; T-WINTER is the league openTeamMatch uses.
	 */
	static final TournamentSummary WINTER = tournament("T-WINTER", "Winter League 2026", true);

	static TournamentSummary tournament(String code, String name, boolean league) {
		TournamentSummary t = new TournamentSummary();
		t.setCode(code);
		t.setName(name);
		t.setLeague(league);
		return t;
	}

	/** The match as list screens parse it (players per side for a tournament match). */
	static TeamMatch match(String code, int id) {
		// The request names the action and carries the tournament code and the match id.
		SyncClient c = new SyncClient("TOURNAMENTTEAMMATCH");
		c.addStringItem("TournamentCode", code);
		c.addIntegerItem("MatchID", id);
		c.synchronize(false);
		// The result is read from the client's root once synchronize returns, and only the first
		// node of the Matches group becomes a TeamMatch.
		return TeamMatch.fromXml(XmlBuilder.getChildNodes(XmlBuilder.findGroup(c.getRoot(), "Matches")).item(0), false);
	}

	/**
	 * Sets the application's current profile to a login for anna; tests that edit call this before
	 * opening any screen.
	 */
	static void login() {
		((ApplicationController) RuntimeEnvironment.getApplication()).setCurrentProfile(UserProfile.login("anna", "secret"));
	}

	/** Opens the league match as a match row does, through ApplicationController.buildMatchIntent. */
	static TeamMatchActivity openTeamMatch() throws Exception {
		// Each call asks for match 100 of T-WINTER again and opens a new screen, which is how
		// tests read back saved changes.
		Intent intent = ApplicationController.buildMatchIntent(RuntimeEnvironment.getApplication(), WINTER, TeamMatch.loadTeamMatch("T-WINTER", 100), null);
		return (TeamMatchActivity) StartApp.open(intent);
	}

	static List<Object> items(ListView list) {
		List<Object> items = new ArrayList<>();
		// A list with no adapter gives an empty list instead of failing.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
			items.add(list.getAdapter().getItem(i));
		return items;
	}

	static ListView infoList(TeamMatchActivity screen) {
		// The info list belongs to TeamMatchInfoFragment; null comes back when no such fragment is
		// attached.
		for (Fragment f : screen.getSupportFragmentManager().getFragments())
			if (f instanceof TeamMatchInfoFragment)
				return ((TeamMatchInfoFragment) f).getListView();
		return null;
	}

	static List<String> comments(TeamMatchActivity screen) {
		List<String> texts = new ArrayList<>();
		// Only MatchComment items count; action rows and other items of the info list are skipped.
		for (Object o : items(infoList(screen)))
			if (o instanceof MatchComment)
				texts.add(((MatchComment) o).getCommentText());
		return texts;
	}

	@Test
	public void tournamentMatchOpensItsPlayers() throws Exception {
		Activity screen = StartApp.open(ApplicationController.buildMatchIntent(RuntimeEnvironment.getApplication(),
				tournament("T-OPEN", "City Open 2026", false), match("T-OPEN", 1), null));

		// A non-league tournament match opens TournamentMatchPlayersActivity rather than a team
		// match screen.
		assertTrue(screen instanceof TournamentMatchPlayersActivity);
		List<String> players = new ArrayList<>();
		// Only ranking entries are read, and of each only its first player.
		for (Object o : items((ListView) screen.findViewById(R.id.matchPlayersListView)))
			if (o instanceof PlayerRankingEntry)
				players.add(((Player) ((PlayerRankingEntry) o).getPlayers().get(0)).getDisplayName());
		assertEquals(List.of("Bram Jansen", "Dirk Müller"), players);
		screen.findViewById(R.id.btnGo2Draw).performClick();
		// The draw button passes the draw with id 1 as the draw extra.
		assertEquals(1, ((Draw) shadowOf(screen).getNextStartedActivity().getSerializableExtra("draw")).getDrawId());
	}

	@Test
	public void statisticsShowScoresAndStats() throws Exception {
		// a tournament app opens a tournament match here (buildMatchIntent)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchStatisticsActivity.class);
		intent.putExtra("tournament", tournament("T-OPEN", "City Open 2026", false));
		intent.putExtra("match", match("T-OPEN", 1));
		MatchStatisticsActivity screen = (MatchStatisticsActivity) StartApp.open(intent);

		// The match has two sets, the first with ten games recorded.
		assertEquals(2, screen.statistics.getSets().size());
		assertEquals(10, ((SetScore) screen.statistics.getSets().get(0)).getGames().size());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.stats).getVisibility());
		// The live score with key 11 is found by its index in the list.
		GameScore aces = (GameScore) screen.statistics.getLiveScores().get(screen.statistics.indexOfLiveScore(11));
		assertEquals(5, aces.getNumber());
		assertEquals(2, aces.getScore());
	}

	@Test
	public void leagueMatchShowsRubbersStatsAndComments() throws Exception {
		TeamMatchActivity screen = openTeamMatch();

		List<String> rubbers = new ArrayList<>();
		// The static list of the latest screen holds one SubMatch per rubber.
		for (Object o : items(TeamMatchActivity.matchesListView))
			rubbers.add(((SubMatch) o).getTeam1Names() + " - " + ((SubMatch) o).getTeam2Names());
		// The second rubber has no team-1 player, so its left side is empty: " - Clara Peeters".
		assertEquals(List.of("Bram Jansen - Dirk Müller", " - Clara Peeters", "Anna de Vries/Bram Jansen - Clara Peeters/Dirk Müller"), rubbers);
		assertEquals(List.of("Played indoors because of rain."), comments(screen));
		// Team 1 won one rubber and has two sets for it.
		assertEquals(1, screen.match.getClubTeam1().getMatchesWon());
		assertEquals(2, screen.match.getClubTeam1().getSetsFor());
	}

	@Test
	public void leagueMatchFromTheMatchListCanBeEdited() throws Exception {
		// Logging in before the screen opens makes the info list show an action row.
		login();
		Activity matches = StartApp.click(TournamentTest.overview("Winter League 2026"), "OpenMatchesClickListener");
		// The match list row is found by the prefix "Riverside Tennis 1" and its screen opened.
		TeamMatchActivity screen = (TeamMatchActivity) StartApp.open(TournamentTest.clickRow(matches, (AdapterView<?>) matches.findViewById(R.id.matchesListView), "Riverside Tennis 1"));

		assertTrue(items(infoList(screen)).stream().anyMatch(o -> o instanceof ActionItem));
		TeamMatchActivity.matchesListView.performItemClick(null, 0, 0);
		// For a logged-in user the rubber's screen shows the submatch button bar.
		assertEquals(View.VISIBLE, next(screen).findViewById(R.id.llSubmatchButtonBar).getVisibility());
	}

	@Test
	public void commentIsAddedAndDeleted() throws Exception {
		login();
		TeamMatchActivity screen = openTeamMatch();
		ListView info = infoList(screen);
		// The last action row of the list is used; -1 stays only when there is none.
		int add = -1;
		for (int i = 0; i < info.getCount(); i++)
			if (info.getItemAtPosition(i) instanceof ActionItem)
				add = i;
		info.performItemClick(null, add, 0);
		// settle is called so the dialog fragment can be looked up by its tag.
		settle();
		View dialog = screen.getSupportFragmentManager().findFragmentByTag("AddCommentFragment").getView();
		((EditText) dialog.findViewById(R.id.txtComment)).setText("Good match");
		dialog.findViewById(R.id.btnSave).performClick();

		// Saving starts a new screen, taken with next, whose list holds both comments in order.
		screen = (TeamMatchActivity) next(screen);
		assertEquals(List.of("Played indoors because of rain.", "Good match"), comments(screen));

		info = infoList(screen);
		int row = info.getCount() - 1; // the new comment comes last (the screen loads its match twice, so screen.match may be the other copy)
		// The delete button is clicked on a row view built by the adapter, then the confirmation's
		// positive button is pressed.
		info.getAdapter().getView(row, null, info).findViewById(R.id.txtBtnDelete).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		screen = (TeamMatchActivity) next(screen);
		// After the delete only the first comment is left.
		assertEquals(List.of("Played indoors because of rain."), comments(screen));
	}

	@Test
	public void emptyCommentIsRefused() throws Exception {
		login();
		TeamMatchActivity screen = openTeamMatch();
		// saveComment is called directly with empty text and null as its second argument.
		screen.saveComment("", null, screen.match);
		settle();

		// The failed toast shows and no new screen is started.
		assertEquals(screen.getString(R.string.failed), ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void withoutLoginNoCommentCanBeAddedNorResultEdited() throws Exception {
		// Without login the info list has no action row and the rubber screen hides its button
		// bar.
		TeamMatchActivity screen = openTeamMatch();
		for (Object o : items(infoList(screen)))
			assertFalse(o instanceof ActionItem);

		TeamMatchActivity.matchesListView.performItemClick(null, 0, 0);
		Activity players = next(screen);
		assertEquals(View.GONE, players.findViewById(R.id.llSubmatchButtonBar).getVisibility());
	}

	@Test
	public void rubberShowsPlayersAndResultIsSaved() throws Exception {
		login();
		TeamMatchActivity screen = openTeamMatch();
		TeamMatchActivity.matchesListView.performItemClick(null, 0, 0);
		// next returns the players screen that the row click started.
		TournamentSubmatchPlayersActivity players = (TournamentSubmatchPlayersActivity) next(screen);

		List<String> names = new ArrayList<>();
		for (Object o : items((ListView) players.findViewById(R.id.matchPlayersListView)))
			if (o instanceof Player)
				names.add(((Player) o).getDisplayName());
		assertEquals(List.of("Bram Jansen", "Dirk Müller"), names);
		assertEquals(View.VISIBLE, players.findViewById(R.id.llSubmatchButtonBar).getVisibility());
		players.findViewById(R.id.btnEditSubMatch).performClick();
		MatchEditActivity edit = (MatchEditActivity) next(players);
		// Only sets 2 and 3 are typed; set 1 keeps its 6-4, giving the "6-4 3-6 7-5" checked
		// below.
		edit.team1Set2.setText("3");
		edit.team2Set2.setText("6");
		edit.team1Set3.setText("7");
		edit.team2Set3.setText("5");
		edit.submitButton.performClick();

		// Submitting leads to a new players screen for the rubber, whose subMatch already holds
		// the new sets.
		players = (TournamentSubmatchPlayersActivity) next(edit);
		assertEquals("6-4 3-6 7-5", sets(players.subMatch));
		// Opening the team match again checks the result was kept beyond the screen.
		assertEquals("6-4 3-6 7-5", sets((SubMatch) openTeamMatch().match.getSubMatches().get(0)));
	}

	@Test
	public void playerIsAddedToTheTeamWhileEditing() throws Exception {
		login();
		TeamMatchActivity screen = openTeamMatch();
		// Row 1 is the rubber with no team-1 player, the one this edit fills.
		TeamMatchActivity.matchesListView.performItemClick(null, 1, 0);
		Activity players = next(screen);
		players.findViewById(R.id.btnEditSubMatch).performClick();
		MatchEditActivity edit = (MatchEditActivity) next(players);
		// Choosing spinner entry 1 starts the add-player screen rather than selecting a player.
		edit.team1Player1Spinner.setSelection(1); // <add player>
		Activity add = next(edit);
		EditText query = (EditText) add.findViewById(R.id.txtSearchQuery);
		shadowOf(add).setCurrentFocus(query); // the field typed in has the focus
		query.setText("eva");
		add.findViewById(R.id.btnSearch).performClick();
		// settle lets the search answer fill lvPlayers before the first result is clicked.
		settle();
		ListView found = (ListView) add.findViewById(R.id.lvPlayers);
		found.performItemClick(null, 0, 0);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();

		// Confirming the dialog ends the add screen with a result.
		assertTrue(add.isFinishing());
		// Robolectric does not deliver results by itself, so the add screen's result intent is
		// handed to the edit screen by hand with the request it started.
		shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
		// The chosen player sits in the selected spinner option's extra.
		assertEquals("Eva Smit", ((Player) ((SpinnerOption) edit.team1Player1Spinner.getSelectedItem()).getExtra()).getDisplayName());
		new SyncClient("").clearCache(); // the team's cached download has expired
		// Team 1 now has three players, the added one among them.
		assertEquals(3, openTeamMatch().match.getClubTeam1().getPlayers().size());
	}

	/**
	 * Writes each set team 1 first and joins them with spaces: sets 6-4, 3-6 and 7-5 give "6-4 3-6
	 * 7-5".
	 */
	static String sets(SubMatch m) {
		List<String> sets = new ArrayList<>();
		for (SubMatchSet s : m.getSets())
			sets.add(s.getTeam1Points() + "-" + s.getTeam2Points());
		return String.join(" ", sets);
	}

	@Test
	public void impossibleScoreIsRefused() throws Exception {
		login();
		TeamMatchActivity screen = openTeamMatch();
		TeamMatchActivity.matchesListView.performItemClick(null, 0, 0);
		Activity players = next(screen);
		players.findViewById(R.id.btnEditSubMatch).performClick();
		MatchEditActivity edit = (MatchEditActivity) next(players);
		// 8 against the 4 already in set 1 is refused; the message names the set and both scores.
		edit.team1Set1.setText("8");
		edit.submitButton.performClick();
		settle();

		// The error appears in the message view of the latest dialog, read after settle.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Set 1: 8-4 is not a valid score.\n", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
	}
}
