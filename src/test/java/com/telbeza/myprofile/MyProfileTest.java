/*
 * Checks the logged-in user's own screens, each opened from the drawer after LoginTest.logIn,
 * against the test server. The tests read rows from list adapters, switch ViewPager pages and
 * click rows, buttons found by their listener's name, dialog buttons and action-mode items. They
 * then check the started intents, the profile data kept through the server, and toasts. row, page
 * and click find a list row by its text and return the activity the click starts; settle() is
 * called after server-bound actions before state is read. Logged-out access is checked by creating
 * each screen directly and expecting a redirect to LoginActivity.
 */
package com.telbeza.myprofile;

import static com.telbeza.myprofile.LoginTest.app;
import static com.telbeza.myprofile.LoginTest.logIn;
import static com.telbeza.myprofile.LoginTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.StartApp.drawer;
import static stubserver.StartApp.find;
import static stubserver.StartApp.next;
import static stubserver.StartApp.rows;
import static stubserver.StartApp.settle;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.CalendarContract;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.ActionMode;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.usermessage.PushMessage;
import app.usermessage.UserMessage;

import com.telbeza.match.MatchStatisticsActivity;
import com.telbeza.match.TeamMatch;
import com.telbeza.player.Player;
import com.telbeza.sportapp.StartTest;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentSummary;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StartApp;
import stubserver.WithSyncServer;

/** The user's own screens: my info (45), favourites (46), messages (48), subscriptions (49), matches (50), tournaments (51). */
@RunWith(RobolectricTestRunner.class)
public class MyProfileTest extends WithSyncServer {
	@Before
	public void deviceId() {
		StartApp.deviceId();
	}

	/** The position of the first row of the list whose texts include the text given. */
	static int row(ListView list, String text) {
		// Each row is inflated afresh with getView(i, null, list), so rows that are not laid out
		// on screen are searched too.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (StartApp.texts(list.getAdapter().getView(i, null, list)).contains(text))
				return i;
		// A miss fails with the text of every row, showing what the list actually held.
		throw new AssertionError(text + " not in " + rows(list, null));
	}

	/** The list of the pager's page given (its fragment's ListView). */
	static ListView page(Activity screen, int index) {
		ViewPager pager = screen.findViewById(R.id.pager);
		pager.setCurrentItem(index);
		// Idling after setCurrentItem lets the pager's pending fragment work run before the
		// fragment is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		// The tag follows FragmentPagerAdapter's naming of pager id plus position, so page 1 is
		// found under android:switcher:<pager id>:1.
		return ((ListFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + index)).getListView();
	}

	static Activity click(Activity screen, ListView list, String text) throws Exception {
		int i = row(list, text);
		// Passes a fresh row view with both position and id set to the index, then returns what
		// the click started.
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
		return next(screen);
	}

	@Test
	public void myInfoShowsTheLoginProfileAndOpensOwnPlayerProfile() throws Exception {
		Activity info = drawer(logIn(), 1);
		assertTrue(info instanceof MyInfoActivity_New);
		List<String> texts = StartApp.texts(info);
		// The header texts must include the login user's name, club and member number.
		assertTrue(texts.toString(), texts.contains("Anna de Vries") && texts.contains("City Tennis Club") && texts.contains("10001"));
		// Page 1 of the info pager must list the user's address.
		assertTrue(rows(page(info, 1), null).toString(), rows(page(info, 1), null).contains("Parkweg 12"));
		info.findViewById(R.id.btnProfile).performClick();
		// The profile button starts the player screen with a Player extra whose code must be the
		// login's profile code.
		Intent player = shadowOf(info).getNextStartedActivity();
		assertEquals("P-ANNA", ((Player) player.getSerializableExtra("player")).getPlayerCode());
	}

	@SuppressWarnings("unchecked")
	@Test
	public void myScreensRedirectToLoginWhenLoggedOut() throws Exception {
		// No login is set up in this test, so each of these screens has to redirect.
		for (Class<?> screen : new Class<?>[] { MyInfoActivity_New.class, MyMessagesActivity_New.class, MySubscriptionsActivity.class,
				MyMatchesActivity.class, MyTournamentsActivity.class }) {
			// Only create() runs, so the redirect to LoginActivity must come from onCreate.
			Robolectric.buildActivity((Class<? extends Activity>) screen, new Intent(app(), screen)).create();
			assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void myFavouritesListsEachKindAndOpensTheRow() throws Exception {
		Activity favs = drawer(logIn(), 103);
		// One expected entry per pager page, in page order from 0 to 4.
		String[] expected = { "Clara Peeters", "City Open 2026", "City Tennis Club", "City Tennis Club 1", "WS Main draw" };
		for (int i = 0; i < expected.length; i++)
			assertTrue(rows(page(favs, i), null).toString(), rows(page(favs, i), null).toString().contains(expected[i]));
		// The tournament row on page 1 opens the overview, which carries that tournament's code in
		// its intent.
		Activity overview = click(favs, page(favs, 1), "City Open 2026");
		assertEquals("T-OPEN", ((TournamentSummary) overview.getIntent().getSerializableExtra("tournament")).getCode());
	}

	@Test
	public void tournamentFavouriteToggleIsKeptByTheStandIn() throws Exception {
		Activity home = logIn();
		TournamentSummary junior = new TournamentSummary();
		junior.setCode("T-JUNIOR");
		((parentActivity) home).openTournament(junior);
		Activity overview = next(home);
		// The overview's favourite button is located by the class name of its click listener.
		View button = find(overview.getWindow().getDecorView(), "FavouriteClickListener2");
		button.performClick();
		// settle() lets the favourite change finish before the login's favourites are read; the
		// second click then removes the tournament again.
		settle();
		assertTrue(codes(app().getLoginUser().getFavouriteTournaments(true)).contains("T-JUNIOR"));
		button.performClick();
		settle();
		assertFalse(codes(app().getLoginUser().getFavouriteTournaments(true)).contains("T-JUNIOR"));
		// Drawer entry 599 logs out while the overview's button is still held.
		drawer(overview, 599);
		button.performClick();
		// Clicked while logged out, the same button only shows the log-in-to-add toast.
		assertEquals(app().getString(R.string.loginToAddToFavourites), toast(app().getString(R.string.loginToAddToFavourites)));
	}

	/**
	 * Maps tournaments to their codes in list order and keeps duplicates; LoginTest uses this too.
	 */
	static List<String> codes(List<TournamentSummary> list) {
		List<String> codes = new ArrayList<>();
		for (TournamentSummary t : list)
			codes.add(t.getCode());
		return codes;
	}

	@Test
	public void myMessagesOpenMarkReadAndDeleteInBatch() throws Exception {
		MyMessagesActivity_New messages = (MyMessagesActivity_New) drawer(logIn(), 104);
		ListView list = messages.findViewById(R.id.messagesListView);
		assertTrue(rows(list, null).toString(), rows(list, null).containsAll(List.of("Bram Jansen", "Your next match", "Round six planned")));
		click(messages, list, "Your next match");
		// Opening a message loads its page in the screen's WebView.
		assertEquals("http://localhost:18089/mobile-app/message/M2", shadowOf(messages.messageWebView).getLastLoadedUrl());
		// The page request carries the login's session key in the SessionKey header.
		assertEquals(anna().getSessionKey(), shadowOf(messages.messageWebView).getLastAdditionalHttpHeaders().get("SessionKey"));
		// Checking a row starts the list's multi-choice action mode.
		list.setItemChecked(row(list, "Round six planned"), true);
		// The action mode is read from ListView's private mChoiceActionMode field, because the
		// test has no other handle on it.
		ActionMode mode = ReflectionHelpers.getField(list, "mChoiceActionMode");
		// The delete item acts on the checked rows.
		mode.getMenu().performIdentifierAction(R.id.delete_message, 0);
		settle();
		assertFalse(rows(list, null).contains("Round six planned"));
		List<String> stored = new ArrayList<>();
		for (UserMessage m : anna().getUserMessages(true))
			stored.add(m.getCode() + "=" + m.getStatus());
		// Stored messages are written as code=status. The opened message must read M2=2, and no
		// entry for the deleted M3 may remain.
		assertTrue(stored.toString(), stored.contains("M2=2") && !stored.toString().contains("M3"));
	}

	static UserProfile anna() {
		return app().getLoginUser();
	}

	@Test
	public void conversationFromANotificationAndReply() throws Exception {
		logIn();
		// The bundle builds a push of type 1 for message M1; passed as the notification extra, it
		// opens that message's conversation.
		Bundle push = new Bundle();
		push.putString("type", "1");
		push.putString("messagecode", "M1");
		MyMessagesActivity screen = (MyMessagesActivity) StartApp.open(new Intent(app(), MyMessagesActivity.class).putExtra("notification", PushMessage.fromBundle(push)));
		assertTrue(rows(screen.conversationList, null).contains("Shall we train on Friday evening?"));
		screen.sendButton.performClick();
		settle();
		// Sending with an empty reply input must show the failed toast; the second send, with
		// text, goes through.
		assertTrue(ShadowToast.showedToast(screen.getString(R.string.failed)));
		screen.replyInput.setText("Yes, at seven.");
		screen.sendButton.performClick();
		settle();
		List<String> bodies = new ArrayList<>();
		// Date header entries are skipped so only the bodies remain, with the received message
		// first and the reply second.
		for (Object m : UserMessage.getConversation("P-BRAM", "P-ANNA"))
			if (!((UserMessage) m).isDateHeader())
				bodies.add(((UserMessage) m).getBody());
		assertEquals("[Shall we train on Friday evening?, Yes, at seven.]", bodies.toString());
	}

	@Test
	public void mySubscriptionsListAndUnsubscribe() throws Exception {
		MySubscriptionsActivity subs = (MySubscriptionsActivity) drawer(logIn(), 105);
		ListView list = subs.findViewById(R.id.listView);
		assertTrue(rows(list, null).toString(), rows(list, null).containsAll(List.of("MS Main draw", "Dirk Müller")));
		// The row is inflated on its own, and its unsubscribe control is found by listener name.
		View row = list.getAdapter().getView(row(list, "Dirk Müller"), null, list);
		find(row, "SubscriptionClickListener").performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertFalse(rows(list, null).contains("Dirk Müller"));
		int draw = row(list, "MS Main draw");
		// Clicking the draw row itself asks for confirmation.
		list.performItemClick(null, draw, draw);
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		// The confirmation text names both the event and the draw.
		assertTrue(StartApp.texts(ask.getWindow().getDecorView()).contains("Stop receiving updates for Men's Singles - MS Main draw?"));
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		// After confirming, the draw may no longer appear anywhere on the screen.
		assertFalse(StartApp.texts(subs).contains("MS Main draw"));
	}

	@Test
	public void myMatchesOpenTheMatchAndAddToAgenda() throws Exception {
		Activity matches = drawer(logIn(), 101);
		ListView upcoming = page(matches, 0);
		assertTrue(rows(upcoming, null).toString(), rows(upcoming, null).containsAll(List.of("City Open 2026", "Winter League 2026")));
		int i = row(upcoming, "Clara Peeters");
		// The fragment is taken from the pager adapter's item 0 so the context-menu handler can be
		// called directly.
		MyMatchesFragment fragment = (MyMatchesFragment) ((FragmentPagerAdapter) ((ViewPager) matches.findViewById(R.id.pager)).getAdapter()).getItem(0);
		// The RoboMenuItem overrides getMenuInfo to hand the fragment row position i, as a long
		// press on that row would.
		fragment.onContextItemSelected(new RoboMenuItem(R.id.add_to_agenda) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(upcoming.getChildAt(0), i, i);
			}
		});
		// Add to agenda starts a calendar INSERT intent whose title begins with the tournament
		// name.
		Intent calendar = shadowOf(matches).getNextStartedActivity();
		assertEquals(Intent.ACTION_INSERT, calendar.getAction());
		assertTrue(calendar.getStringExtra(CalendarContract.Events.TITLE), calendar.getStringExtra(CalendarContract.Events.TITLE).startsWith("City Open 2026"));
		Activity match = click(matches, page(matches, 0), "Clara Peeters");
		// The individual match row opens the match with id 2.
		assertEquals(2, ((TeamMatch) match.getIntent().getSerializableExtra("match")).getMatchId());
		// a league match is listed as her rubber and opens its players
		Activity rubber = click(matches, page(matches, 0), "Anna de Vries / Bram Jansen");
		assertEquals(1003, ((TeamMatch) rubber.getIntent().getSerializableExtra("match")).getMatchId());
		assertTrue(StartApp.texts(rubber).containsAll(List.of("Mixed Division 1 - Mixed doubles", "Anna de Vries / Bram Jansen", "Clara Peeters / Dirk Müller")));
	}

	@Test
	@Config(qualifiers = "mcc999")
	public void theSingleTournamentBuildOpensMyMatchOnItsStatistics() throws Exception {
		// This test logs in through StartTest and sets start page 101, so the launcher itself
		// shows the matches pager. Under the mcc999 resource qualifier, a match row opens
		// MatchStatisticsActivity.
		StartTest.logIn(false);
		StartTest.chooseStartPage("101");
		Activity matches = StartApp.open(StartApp.launcher());
		assertTrue(click(matches, page(matches, 0), "Clara Peeters") instanceof MatchStatisticsActivity);
	}

	@Test
	public void myTournamentsListEntriesAndPlayedAndOpenTheOverview() throws Exception {
		Activity mine = drawer(logIn(), 102);
		// Page 1 must list the league tournament.
		assertTrue(rows(page(mine, 1), null).toString(), rows(page(mine, 1), null).contains("Winter League 2026"));
		// The tournament row on page 0 opens the overview, which carries that tournament's code.
		Activity overview = click(mine, page(mine, 0), "City Open 2026");
		assertEquals("T-OPEN", ((TournamentSummary) overview.getIntent().getSerializableExtra("tournament")).getCode());
	}
}
