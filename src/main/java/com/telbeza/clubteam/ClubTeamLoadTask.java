/*
 * Fetches a club team's details from the server in the background and copies them into the
 * activity's clubTeam object. onPreExecute shows progress, doInBackground sends a
 * TOURNAMENTCLUBTEAM request with the tournament code and team id, and onPostExecute hides
 * progress, attaches the tournament to the team and rebuilds the layout.
 */
package com.telbeza.clubteam;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

import org.w3c.dom.Node;

import app.util.RequestFactory;
import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;

class ClubTeamLoadTask extends AsyncTask {
	final ClubTeamActivity activity;
	
	ClubTeamLoadTask(ClubTeamActivity activity, ClubInfoClickListener marker) {
		super();
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Without a tournament code and a positive team id no request is sent; onPostExecute still
		// runs and lays out the existing data.
		if (activity.clubTeam == null || activity.tournament == null ||
			TextUtils.isEmpty(activity.tournament.getCode()) || activity.clubTeam.getTeamId()<=0) return null;
    	SyncClient client = RequestFactory.create("TOURNAMENTCLUBTEAM");
    	client.addStringItem("TournamentCode", activity.tournament.getCode());
    	client.addIntegerItem("TeamID", Integer.valueOf(activity.clubTeam.getTeamId()));
    	// Zero means the sync succeeded; any other result only logs, so clubTeam keeps its earlier
    	// values.
    	if(client.synchronize() == 0) {
    		Node root = client.getRoot();
    		if (root != null) {
    			activity.clubTeam.setActive(Boolean.valueOf(true));
    			activity.clubTeam.setTeamId(XmlBuilder.getInt2(root, "TeamID"));
    			activity.clubTeam.setTeamCode(XmlBuilder.getString(root, "TeamCode"));
    			activity.clubTeam.setName(XmlBuilder.getString(root, "Name"));
    			activity.clubTeam.applyNoOpPlayerCount(XmlBuilder.getInt2(root, "PlayerCount"));
    			activity.clubTeam.applyNoOpMaleCount(XmlBuilder.getInt2(root, "MalePlayerCount"));
    			activity.clubTeam.applyNoOpFemaleCount(XmlBuilder.getInt2(root, "FemalePlayerCount"));
    		}
    	} else {
    		Log.e("ClubTeamClass", "Error loading Clubteams");
    	}
    	// Reached after either branch, so the client is released whether or not the load worked.
    	client.release();
    	return null;
	}
	
	@Override
	protected void onPostExecute(Object result) {
		@SuppressWarnings("unused")
		ArrayList messages = (ArrayList) result;
		activity.hideProgress();
		if (activity.clubTeam != null) {
			activity.clubTeam.setTournament(activity.tournament);
		}
		activity.populateLayout();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showProgress();
	}
}
