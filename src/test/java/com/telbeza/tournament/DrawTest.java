/*
 * Follows a tournament's draws from its overview to the draw screens, against the server
 * WithSyncServer runs. A league goes from its events to an event's draws to the draw overview,
 * whose buttons open matches, the draw page, standings, statistics and player statistics. A
 * knockout draw opens a screen with a matches list and a WebView draw page. The helpers share this
 * path: drawOverview opens a league draw known only by its id, row clicks a list row and returns
 * the intent it started, links fetches the WebView's page from the server and pulls out its hrefs,
 * and follow hands each link to the WebView's client and records which screen it starts. Each
 * overview is reached from home through TournamentTest.overview, so every test passes through the
 * full start.
 */
package com.telbeza.tournament;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.StartApp.click;
import static stubserver.StartApp.find;
import static stubserver.StartApp.rows;
import static stubserver.StartApp.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.clubteam.ClubTeamActivity;
import com.telbeza.match.TeamMatchActivity;
import com.telbeza.myprofile.UserProfile;
import com.telbeza.sportapp.ActiveIconButton;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.draw.Draw;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StartApp;
import stubserver.WithSyncServer;

/** Draws: from the tournament overview's draws button to the draw screens, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DrawTest extends WithSyncServer {
	/** A league's draws button lists its events, an event its draws; a league draw opens the draw overview. */
	@Test
	public void leagueDrawsListTheEventsThenTheEventsDraws() throws Exception {
		// StartApp.click is given the screen and the simple class name of a button's listener, and
		// opens the screen that click starts.
		Activity events = click(TournamentTest.overview("Winter League 2026"), "ParentEventsClickListener");
		// Only the start of the row is fixed, because more text follows the event's name in the
		// row.
		assertTrue(rows(events.findViewById(R.id.ListView)).get(0).startsWith("Mixed Division 1 "));

		Activity draws = StartApp.open(row(events.findViewById(R.id.ListView), 0));
		assertTrue(draws instanceof TournamentDrawsActivity);
		List<String> rows = rows(draws.findViewById(R.id.ListView));
		assertEquals(1, rows.size());
		// The row itself is passed as the assertion message, so a failure shows the actual text.
		assertTrue(rows.get(0), rows.get(0).startsWith("Mixed Division 1 - Division 1 "));

		Intent open = row(draws.findViewById(R.id.ListView), 0);
		assertEquals(TournamentDrawOverviewActivity.class.getName(), open.getComponent().getClassName());
		// The draw travels as the Serializable extra "draw"; 10 is also the id that drawOverview
		// uses.
		assertEquals(10, ((Draw) open.getSerializableExtra("draw")).getDrawId());
	}

	/** A knockout tournament's draws; a draw shows its matches and its draw page, whose links open their screens. */
	@Test
	public void knockoutDrawShowsItsMatchesAndItsDrawPage() throws Exception {
		Activity draws = click(TournamentTest.overview("City Open 2026"), "ParentEventsClickListener");
		List<String> rows = rows(draws.findViewById(R.id.ListView));
		assertEquals(2, rows.size());
		assertTrue(rows.get(1), rows.get(1).startsWith("Women's Singles - WS Main draw "));

		Activity draw = StartApp.open(row(draws.findViewById(R.id.ListView), 0));
		assertTrue(draw instanceof TournamentDrawActivity_NEW);
		// The idle lets the matches list and the WebView exist before they are looked up.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // lays out the pager's pages
		ListView matches = draw.findViewById(R.id.matchesListView);
		// The row ends with both players and their games per set.
		assertTrue(rows(matches).get(0), rows(matches).get(0).contains(" Bram Jansen 6 7 Dirk Müller 4 5"));
		Intent match = row(matches, 0);
		assertEquals(TournamentMatchPlayersActivity.class.getName(), match.getComponent().getClassName());

		WebView web = draw.findViewById(R.id.webView);
		assertEquals("http://localhost:18089/draw.aspx?id=T-OPEN&draw=1&LCID=1033", shadowOf(web).getLastLoadedUrl());
		// The screens come in the order of the links on the page: two player links, then a matches
		// link.
		assertEquals(List.of(TournamentPlayerActivity.class, TournamentPlayerActivity.class, TournamentMatchesActivity.class), follow(web));
	}

	/** A league draw known by its id only is loaded, with its standings. */
	@Test
	public void leagueDrawOverviewLoadsTheDrawAndItsStandings() throws Exception {
		Activity screen = drawOverview();
		assertEquals("Mixed Division 1 - Division 1", ((TextView) screen.findViewById(R.id.txtHeader)).getText().toString());
		// Each standing is one row, in the order the server sends them.
		assertEquals(List.of("1. City Tennis Club 1 1-0-0 5", "2. Riverside Tennis 1 0-0-1 3"), rows(screen.findViewById(R.id.standingsListView)));
	}

	/** Favourite and updates need a login: logged out, each says so. */
	@Test
	public void favouriteAndUpdatesNeedLogin() throws Exception {
		Activity screen = drawOverview();
		// The main looper is idled after each click so that anything the click posts runs before
		// the latest toast is read.
		find(screen.getWindow().getDecorView(), "FavouriteClickListener").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(screen.getString(R.string.loginToAddToFavourites), ShadowToast.getTextOfLatestToast());
		find(screen.getWindow().getDecorView(), "ReceiveUpdatesClickListener").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(screen.getString(R.string.loginToReceiveUpdates), ShadowToast.getTextOfLatestToast());
	}

	/** Logged in, favourite and updates are switched on, and the server keeps them for the next login. */
	@Test
	public void favouriteAndUpdatesOfALoggedInUserAreKept() throws Exception {
		ApplicationController app = (ApplicationController) RuntimeEnvironment.getApplication();
		// A login through UserProfile.login against the server becomes the application's current
		// profile.
		app.setCurrentProfile(UserProfile.login("anna", "secret"));
		TournamentDrawOverviewActivity screen = drawOverview();
		ActiveIconButton favourite = (ActiveIconButton) find(screen.getWindow().getDecorView(), "FavouriteClickListener");
		ActiveIconButton updates = (ActiveIconButton) find(screen.getWindow().getDecorView(), "ReceiveUpdatesClickListener");
		// initPaints reports each button's on state here: both must start off, and the updates
		// button reads on after the next login.
		assertFalse(favourite.initPaints() || updates.initPaints());
		favourite.performClick();
		updates.performClick();
		TournamentDrawOverviewActivity first = screen; // both are sent on threads of their own
		// waitFor polls until the draw reports both flags; the copy named first exists because
		// screen is reassigned below, and a lambda can only capture an effectively final local.
		waitFor(() -> first.draw.isSubscribed() && first.draw.hasSubscription());

		// A fresh login and a fresh screen show the subscription kept by the server, not by the
		// first screen.
		app.setCurrentProfile(UserProfile.login("anna", "secret"));
		screen = drawOverview();
		assertTrue(screen.draw.isSubscribed());
		assertTrue(((ActiveIconButton) find(screen.getWindow().getDecorView(), "ReceiveUpdatesClickListener")).initPaints());
	}

	/** The league draw's matches, draw page, standings, statistics and player statistics, and where their rows go. */
	@Test
	public void leagueDrawSubScreensShowTheirData() throws Exception {
		Activity overview = drawOverview();

		Activity matches = click(overview, "OpenDrawMatchesClickListener");
		ListView list = matches.findViewById(R.id.matchesListView);
		assertTrue(rows(list).get(0), rows(list).get(0).contains(" City Tennis Club 1 5 Riverside Tennis 1 3"));
		// A team match row opens the team match screen.
		assertEquals(TeamMatchActivity.class.getName(), row(list, 0).getComponent().getClassName());

		WebView web = click(overview, "OpenDrawDrawClickListener").findViewById(R.id.webView);
		// The draw page's links lead to the two teams and then to a team match.
		assertEquals(List.of(ClubTeamActivity.class, ClubTeamActivity.class, TeamMatchActivity.class), follow(web));

		list = click(overview, "OpenDrawStandingsClickListener").findViewById(R.id.standingsListView);
		assertEquals(2, rows(list).size());
		// The first standing row carries its team as the extra "clubTeam" with team id 100.
		assertEquals(100, ((ClubTeam) row(list, 0).getSerializableExtra("clubTeam")).getTeamId());

		Activity statistics = click(overview, "OpenDrawStatisticsClickListener");
		Spinner events = statistics.findViewById(R.id.eventSpinner);
		assertEquals(List.of("Mixed Division 1", "Overall"), rows(events));
		// Choosing position 1 and idling delivers the selection, so the screen's event becomes the
		// Overall entry.
		events.setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Overall", ((TournamentDrawStatisticsActivity) statistics).event.getName());
		// per rubber match type: won of played, sets won of played, games won of played
		assertEquals(List.of("Men's singles 1 1 Matches 2 2 games 12 19 points", "Women's singles 0 0 Matches 0 0 games 0 0 points", "Mixed doubles 0 0 Matches 0 0 games 0 0 points"),
				rows(statistics.findViewById(R.id.statisticsListView)).subList(0, 3));

		list = click(overview, "OpenDrawPlayerStatsClickListener").findViewById(R.id.statisticsListView);
		// rank, name, wins of played, sets won of played, games won of played: a team match counts by its rubbers
		assertEquals(List.of("1 Bram Jansen 1 1 2 2 12 19", "2 Dirk Müller 0 1 0 2 7 19", "3 Clara Peeters 0 0 0 0 0 0", "4 Anna de Vries 0 0 0 0 0 0"), rows(list));
		// A player statistics row opens that player's screen.
		assertEquals(TournamentPlayerActivity.class.getName(), row(list, 0).getComponent().getClassName());
	}

	/** The league draw overview as buildTournamentDrawIntent opens it for a draw known by its id only (a push, a favourite). */
	static TournamentDrawOverviewActivity drawOverview() throws Exception {
		// Only the tournament code, the league flag and the draw id are set, so the overview must
		// load the draw's name and its standings itself, which
		// leagueDrawOverviewLoadsTheDrawAndItsStandings checks; the cast fails if the intent leads
		// elsewhere.
		TournamentSummary t = new TournamentSummary();
		t.setCode("T-WINTER");
		t.setLeague(true);
		Draw draw = new Draw();
		draw.setDrawId(10);
		return (TournamentDrawOverviewActivity) StartApp.open(ApplicationController.buildTournamentDrawIntent(RuntimeEnvironment.getApplication(), t, draw));
	}

	/** Hands each link of the WebView's page to its client, as a tap does; the screens they start. */
	static List<Class<?>> follow(WebView web) throws Exception {
		List<Class<?>> screens = new ArrayList<>();
		for (String link : links(shadowOf(web).getLastLoadedUrl())) {
			// The return value of shouldOverrideUrlLoading is not used; only what the client
			// started counts.
			shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
			Intent next = shadowOf((Activity) web.getContext()).getNextStartedActivity();
			// A link that starts nothing adds null, so the list always has one entry per link.
			screens.add(next == null ? null : Class.forName(next.getComponent().getClassName()));
		}
		return screens;
	}

	/** Clicks a list row; returns the intent of the screen it starts. */
	static Intent row(AdapterView<?> list, int position) {
		list.performItemClick(null, position, 0);
		// The intent is taken from the queue of the activity that owns the list.
		return shadowOf((Activity) list.getContext()).getNextStartedActivity();
	}

	/** The links of the page at the URL, made absolute as the WebView hands them to its client. */
	static List<String> links(String url) throws Exception {
		String html;
		// The page is fetched straight from the server, since the shadow WebView only records the
		// URL it was given.
		try (InputStream in = new URL(url).openStream()) {
			html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		List<String> links = new ArrayList<>();
		// Only double-quoted href values are matched.
		Matcher m = Pattern.compile("href=\"([^\"]*)\"").matcher(html);
		while (m.find())
			links.add(URI.create(url).resolve(m.group(1)).toString());
		return links;
	}
}
