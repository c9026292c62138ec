/*
 * Fetches the full record of the activity's club for its tournament in the background and merges
 * it into the club the activity already holds. onPreExecute shows progress, doInBackground sends a
 * TOURNAMENTCLUB request and parses the reply, and onPostExecute merges the result or shows a
 * general error toast.
 */
package com.telbeza.tournament;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.telbeza.club.Club;
import com.telbeza.common.SyncClient;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.tennisTE.R;

import org.w3c.dom.Node;

import app.util.RequestFactory;

class TournamentClubLoadTask extends AsyncTask<Void, Void, Club> {
	final TournamentClubActivity activity;

	TournamentClubLoadTask(TournamentClubActivity a) {
		activity = a;
	}

	@Override
	protected Club doInBackground(Void... params) {
		Club c = null;
		// The request needs a tournament code and at least one club key, either an id above zero
		// or a non-empty club number; without them nothing is sent and null is returned.
		if (activity.tournament != null
				&& !TextUtils.isEmpty(activity.tournament.getCode())
				&& (activity.club.getClubId() > 0 || !TextUtils
						.isEmpty(activity.club.getClubNumber()))) {
			SyncClient s = RequestFactory
					.createSyncClient("TOURNAMENTCLUB");
			s.addStringItem("TournamentCode",
					activity.tournament.getCode());
			// Both keys are sent when both are present.
			if (activity.club.getClubId() > 0) {
				s.addIntegerItem("ClubID",
						Integer.valueOf(activity.club.getClubId()));
			}
			if (!TextUtils.isEmpty(activity.club.getClubNumber())) {
				s.addStringItem("ClubNumber",
						activity.club.getClubNumber());
			}
			// A synchronize result of 0 means success; any other value leaves c null, which
			// onPostExecute treats as failure.
			if (s.synchronize() == 0) {
				Node clubNode = s.getGroup();
				if (clubNode != null)
					c = Club.parseClub(clubNode);
			} else {
				Log.e("TournamentClubActivity", "Failed to load club");
			}
			// Reached after both the success and the failure branch.
			s.release();
		} else {
			Log.e("TournamentClubActivity",
					"Could not load club (tournamentcode, clubid or xtclubid = null");
		}
		return c;
	}

	@Override
	protected void onPostExecute(Club result) {
		if (result != null) {
			activity.club.mergeFrom(result, false);
		} else {
			activity.showToast(ApplicationController.getAppContext()
					.getString(R.string.generalError));
			Log.e("TournamentClubActivity", "Failed to load club");
		}
		// Progress is hidden and the contact button is built on both outcomes, after any merge.
		activity.hideProgress();
		activity.createContactButton();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showProgress();
	}
}
