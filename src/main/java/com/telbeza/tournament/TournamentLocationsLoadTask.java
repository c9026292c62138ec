/*
 * Loads the tournament's locations with a TOURNAMENTLOCATIONS request that sends the tournament
 * code, the default country code from the settings and the LCID string resource. doInBackground
 * parses the Locations group into a list; onPostExecute replaces the activity's items, shows
 * either the list or the no-results view and refreshes the adapter.
 */
package com.telbeza.tournament;

import android.os.AsyncTask;

import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;
import com.telbeza.location.Location2;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import app.util.RequestFactory;

class TournamentLocationsLoadTask extends
		AsyncTask<Void, Void, ArrayList<Location2>> {
	final TournamentLocationsActivity activity;

	TournamentLocationsLoadTask(TournamentLocationsActivity a,
			TournamentLocationsItemClickListener l) {
		activity = a;
	}

	@Override
	protected ArrayList<Location2> doInBackground(Void... params) {
		// Returned empty when the sync fails or the Locations group is missing.
		ArrayList<Location2> locations = new ArrayList<Location2>();
		// synchronize with server
		SyncClient s = RequestFactory
				.createSyncClient("TOURNAMENTLOCATIONS");
		s.addStringItem("TournamentCode",
				activity.tournament.getCode());
		s.addStringItem("CountryCode",
				ApplicationController.getSettings().getDefaultCountryCode());
		s.addStringItem("LCID", TournamentLocationsActivity.activity
				.getString(R.string.LCID));
		if (s.synchronize() == 0) {
			Node locationNode = XmlBuilder.findGroup(s.getRoot(), "Locations");
			if (locationNode != null) {
				NodeList nl = XmlBuilder.getChildNodes(locationNode);
				for (int i = 0; i < nl.getLength(); i++) {
					Location2 l = Location2.fromNode(nl.item(i));
					// Nodes whose location id is 0 or below are dropped, so a location parsed
					// without an id never reaches the list.
					if (l.getLocationId() > 0) {
						locations.add(l);
					}
				}
			}
		} else {
			// The error is reported here, but the empty list still reaches onPostExecute, which
			// then shows the no-results view.
			SyncClient.reportError(
					TournamentLocationsActivity.activity,
							R.string.errorLoadingData,
					activity, "TournamentLocationsActivity",
					"Failed to load TOURNAMENTLOCATIONS from sync");
		}
		return locations;
	}

	@Override
	protected void onPostExecute(ArrayList<Location2> result) {
		// Cleared before adding, so a reload replaces the items instead of appending to them.
		activity.items.clear();
		activity.items.addAll(result);
		if (activity.items.size() > 0) {
			activity.swapViews(activity.noResultsView, activity.listView); // hide
																				// no
																				// results
		} else {
			activity.swapViews(activity.listView, activity.noResultsView); // hide
																				// listview
		}
		activity.adapter.notifyDataSetChanged();
		activity.hideProgress();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showProgress();
	}

}
