package com.telbeza.tournament;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.telbeza.tennisTE.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StartApp;
import stubserver.WithSyncServer;

/** The single-tournament build: its resource flag isTournamentApp is set for the test network code 999. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "mcc999")
public class SingleTournamentAppTest extends WithSyncServer {
	@Test
	public void startListsTheTournamentsAndOpensTheChosenOneFirstOnReload() throws Exception {
		Activity list = StartApp.open(StartApp.launcher());
		assertTrue(list instanceof TournamentSingleListActivity);
		assertEquals("[City Open 2026, Winter League 2026]", names(list));

		((ListView) list.findViewById(R.id.listView)).performItemClick(null, 1, 1);
		Activity single = StartApp.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertTrue(single instanceof TournamentSingleActivity);
		assertTrue(StartApp.texts(single).contains("Winter League 2026"));

		list.findViewById(R.id.btnReload).performClick();
		StartApp.waitFor(() -> !names(list).startsWith("[City"));
		assertEquals("[Winter League 2026, City Open 2026]", names(list));
	}

	private static String names(Activity screen) {
		List<String> names = new ArrayList<>();
		ListAdapter list = ((ListView) screen.findViewById(R.id.listView)).getAdapter();
		for (int i = 0; i < list.getCount(); i++)
			names.add(((TournamentSummary) list.getItem(i)).getName());
		return names.toString();
	}
}
