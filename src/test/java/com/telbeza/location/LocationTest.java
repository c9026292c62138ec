/*
 * Opens the locations and contact screens of the two tournaments from their overviews and checks
 * their rows, map text and the intents of the contact buttons. map reads the text of the view the
 * map fragment shows, and fire clicks a listener found by name and returns the intent that screen
 * started. The last test runs with UtrechtGeocoder so a venue with no coordinates can still be
 * placed from its address.
 */
package com.telbeza.location;

import static com.telbeza.club.ClubTest.overview;
import static com.telbeza.club.ClubTest.row;
import static com.telbeza.club.ClubTest.rows;
import static stubserver.StartApp.click;
import static stubserver.StartApp.find;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.telbeza.match.TeamMatch;
import com.telbeza.match.TeamMatchActivity;
import com.telbeza.tennisTE.R;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import stubserver.StartApp;
import stubserver.WithSyncServer;

/** A league's locations and the matches there; the contact screen with its map and buttons. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest extends WithSyncServer {
	/** A geocoder that knows Utrecht. */
	@Implements(Geocoder.class)
	public static class UtrechtGeocoder {
		@Implementation
		protected List<Address> getFromLocationName(String name, int max) {
			Address a = new Address(Locale.ROOT);
			a.setLatitude(52.09);
			a.setLongitude(5.12);
			// Only names ending in Utrecht give an address, with the max argument ignored; every
			// other name gives an empty list.
			return name.endsWith("Utrecht") ? List.of(a) : List.of();
		}
	}

	private static String map(Activity screen) {
		// The cast expects the fragment with id map to have a TextView as its view, so the map's
		// content can be compared as text.
		return ((TextView) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.map).getView()).getText().toString();
	}

	private static Intent fire(Activity screen, String listener) {
		find(screen.getWindow().getDecorView(), listener).performClick();
		// Taken from the screen's own shadow, so it is the next intent that screen started.
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void leagueLocationsToTheTeamMatchThere() throws Exception {
		Activity locations = click(overview("Winter League 2026"), "ParentLocationsClickListener");
		// Each row reads the location's name followed by its address.
		assertEquals(List.of("City Park Courts Parkweg 1, 1011 AA, Amsterdam", "Riverside Park Rivierlaan 5, 3511 BB, Utrecht"),
				rows(locations, R.id.ListView));
		Activity location = row(locations, R.id.ListView, "Riverside Park");
		assertTrue(StartApp.texts(location).contains("Location: Riverside Park"));

		Activity matches = click(location, "MatchesClickListener");
		assertTrue(rows(matches, R.id.matchesListView).get(0).endsWith("City Tennis Club 1 5 Riverside Tennis 1 3"));
		((ListView) matches.findViewById(R.id.matchesListView)).performItemClick(null, 0, 0);
		Intent match = shadowOf(matches).getNextStartedActivity();
		assertEquals(TeamMatchActivity.class.getName(), match.getComponent().getClassName());
		// The match travels whole as the serializable extra named match, here with id 100.
		assertEquals(100, ((TeamMatch) match.getSerializableExtra("match")).getMatchId());
	}

	@Test
	public void tournamentContactShowsTheVenueAndFiresItsIntents() throws Exception {
		Activity contact = click(overview("City Open 2026"), "OpenContactClickListener");
		assertTrue(map(contact).startsWith("City Tennis Club\n"));
		// The long digits are what the floats 52.37 and 4.89 become as doubles, followed by " @
		// 10.0".
		assertTrue(map(contact).endsWith("52.369998931884766, 4.889999866485596 @ 10.0"));

		// The phone button starts an intent with a tel: URI.
		assertEquals("tel:020-1234567", fire(contact, "ContactPhoneClickListener").getDataString());
		// The mail and share buttons start a chooser, so the real intent sits in its EXTRA_INTENT
		// extra.
		Intent mail = fire(contact, "ContactEmailClickListener").getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[] { "open@cityopen.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("http://www.cityopen.example", fire(contact, "ContactWebsiteClickListener").getDataString());
		// Navigation writes the coordinates in their short form into a google.navigation URI.
		assertEquals("google.navigation:ll=52.37,4.89", fire(contact, "ContactNavigateClickListener").getDataString());
		Intent share = fire(contact, "ContactShareClickListener").getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("City Open 2026"));
	}

	/** A league without coordinates, phone or mail: the address is geocoded; call and mail are disabled. */
	@Test
	@Config(shadows = UtrechtGeocoder.class)
	public void contactWithoutCoordinatesGeocodesAndDisablesMissingButtons() throws Exception {
		Activity contact = click(overview("Winter League 2026"), "OpenContactClickListener");
		assertTrue(map(contact).startsWith("Riverside Tennis\n"));
		// 52.09 and 5.12 come from UtrechtGeocoder and print with the same float digits.
		assertTrue(map(contact).endsWith("52.09000015258789, 5.119999885559082 @ 10.0"));
		// After geocoding, the navigate button still has its listener.
		assertTrue(find(contact.getWindow().getDecorView(), "ContactNavigateClickListener") != null);
		for (int id : new int[] { R.id.btnCall, R.id.btnMail }) {
			// Call and mail have no listener and are dimmed to 0.3 alpha, within 0.01.
			assertNull(shadowOf((android.view.View) contact.findViewById(id)).getOnClickListener());
			assertEquals(0.3f, contact.findViewById(id).getAlpha(), 0.01);
		}
	}
}
