/*
 * Loads the clubs of the activity's tournament with a TOURNAMENTCLUBS request that sends the
 * tournament code and the LCID string resource. doInBackground parses each child of the Clubs
 * group into a Club; onPostExecute replaces the activity's club list and switches between the list
 * and the no-results view.
 */
package com.telbeza.tournament;

import android.os.AsyncTask;
import android.view.View;

import com.telbeza.club.Club;
import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import app.util.RequestFactory;

class TournamentClubsLoadTask extends AsyncTask<Void, Void, ArrayList<Club>> {
	final TournamentClubsActivity activity;

	TournamentClubsLoadTask(TournamentClubsActivity a, TournamentClubsItemClickListener l) {
		activity = a;
	}

	@Override
	protected ArrayList<Club> doInBackground(Void... params) {
		// Starts empty and is returned even when the sync fails or the Clubs group is missing, so
		// the screen then shows no results.
		ArrayList<Club> clubs = new ArrayList<Club>();
		// synchronize with server
		SyncClient s = RequestFactory
				.createSyncClient("TOURNAMENTCLUBS");
		s.addStringItem("TournamentCode",
				activity.tournament.getCode());
		s.addStringItem("LCID", TournamentClubsActivity.instance
				.getString(R.string.LCID));
		if (s.synchronize() == 0) {
			Node clubsNode = XmlBuilder.findGroup(s.getRoot(), "Clubs");
			if (clubsNode != null) {
				NodeList nl = XmlBuilder.getChildNodes(clubsNode);
				for (int i = 0; i < nl.getLength(); i++) {
					clubs.add(Club.parseClub(nl.item(i)));
				}
			}
		} else {
			// The error is reported here, yet the empty list still reaches onPostExecute.
			SyncClient.reportError(TournamentClubsActivity.instance,
					R.string.errorLoadingData, activity,
					"TournamentClubsActivity",
					"Failed to load data from Sync");
		}
		s.release();
		return clubs;
	}

	@Override
	protected void onPostExecute(ArrayList<Club> result) {
		// Cleared before adding, so a reload replaces the clubs instead of appending to them.
		activity.clubs.clear();
		activity.clubs.addAll(result);
		if (activity.clubs.size() > 0) {
			activity.tList.setVisibility(View.VISIBLE);
			activity.hideNoResults();
		} else {
			activity.tList.setVisibility(View.GONE);
			activity.showNoResults();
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
