/*
 * Downloads one event of a tournament with a DOWNLOADTOURNAMENTEVENTOVERVIEW request and flattens
 * it into a mixed list for a VisualArrayAdapter. The list holds a draws header followed by the
 * draws, then an online entries header followed by the entries, with a subheader each time the
 * entry list type changes. doInBackground builds the list and onPostExecute installs it as the
 * activity's adapter.
 */
package com.telbeza.tournament;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.SectionItem;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.draw.Entry;
import com.telbeza.tournament.draw.Event;

import java.util.ArrayList;

import org.w3c.dom.Node;

import app.util.RequestFactory;

class TournamentEntryEventLoadTask extends AsyncTask<Integer, Void, ArrayList<Object>> {
	final TournamentEntryEventActivity activity;

	TournamentEntryEventLoadTask(TournamentEntryEventActivity a, EntryEventClickListener l) {
		activity = a;
	}

	@Override
	protected ArrayList<Object> doInBackground(Integer... params) {
		ArrayList<Object> results = new ArrayList<Object>();
		// Without a tournament code and a non-zero event id no request is made and an empty list
		// is shown.
		if (activity.tournament != null
				&& !TextUtils.isEmpty(activity.tournament.getCode())
				&& activity.event != null && activity.event.getEventId() != 0) {
			// synchronize with server
			SyncClient s = RequestFactory
					.createSyncClient("DOWNLOADTOURNAMENTEVENTOVERVIEW");
			s.addStringItem("TournamentCode",
					activity.tournament.getCode());
			s.addIntegerItem("EventID",
					Integer.valueOf(activity.event.getEventId()));
			// LCID goes out as an integer parsed from the string resource, so the resource must
			// hold a decimal number or parseInt throws.
			s.addIntegerItem("LCID", Integer
					.parseInt(TournamentEntryEventActivity.activity
							.getString(R.string.LCID)));
			// On a failed sync nothing is reported and the list stays empty.
			if (s.synchronize() == 0) {
				// load event data
				Node eventnode = XmlBuilder.findGroup(s.getRoot(), "Event");
				if (eventnode != null) {
					Event e = Event.fromXml(eventnode);
					// Each section, header included, is added only when it has at least one item.
					if (e.getDraws() != null && e.getDraws().size() > 0) {
						results.add(new SectionItem(
								TournamentEntryEventActivity.activity
										.getString(R.string.draws)));
						results.addAll(e.getDraws());
					}
					if (e.getEntries() != null && e.getEntries().size() > 0) {
						results.add(new SectionItem(
								TournamentEntryEventActivity.activity
										.getString(R.string.onlineentries)));
						// id holds the type of the previous entry, so headers mark runs of equal
						// types: type ids 1, 1, 2, 1 give headers for 1, 2 and 1 again. Starting
						// at 0 means the first entry gets a header unless its type id is 0.
						int id = 0;
						for (Object o : e.getEntries()) {
							// Only objects whose class is exactly Entry are kept; anything else in
							// the entries list is dropped.
							if (o.getClass() == Entry.class) {
								Entry entry = (Entry) o;
								if (entry.getEntryListTypeId() != id) {
									SectionItem s2;
									// A type name from the server wins; otherwise the title comes
									// from a string resource for type ids 1, 2, 4, 8, 16 or 32,
									// and any other id gets an empty title.
									if (!TextUtils.isEmpty(entry
											.getEntryListTypeName())) {
										s2 = new SectionItem(
												entry.getEntryListTypeName(), 1);
									} else {
										String title = "";
										switch (entry.getEntryListTypeId()) {
										case 1:
											title = ApplicationController
													.getAppContext().getString(
															R.string.entryListType_1);
											break;
										case 2:
											title = ApplicationController
													.getAppContext().getString(
															R.string.entryListType_2);
											break;
										case 4:
											title = ApplicationController
													.getAppContext().getString(
															R.string.entryListType_4);
											break;
										case 8:
											title = ApplicationController
													.getAppContext().getString(
															R.string.entryListType_8);
											break;
										case 16:
											title = ApplicationController
													.getAppContext().getString(
															R.string.entryListType_16);
											break;
										case 32:
											title = ApplicationController
													.getAppContext().getString(
															R.string.entryListType_32);
											break;
										}
										// Built with the extra argument 1, unlike the one-argument
										// draws and entries headers.
										s2 = new SectionItem(title, 1);
									}
									results.add(s2);
									// Updated only when a header is emitted, so a run of equal
									// type ids shares one header.
									id = entry.getEntryListTypeId();
								}
								results.add(o);
							}
						}
					}
				}
			}
		}
		return results;
	}

	@Override
	protected void onPostExecute(ArrayList<Object> items) {
		// A new adapter is set on each load instead of refreshing an existing one.
		activity.listView.setAdapter(new VisualArrayAdapter(
				TournamentEntryEventActivity.activity,
				0, items));
		activity.hideProgress();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showProgress();
	}
}
