/*
 * Loads the teams a club has in a tournament. doInBackground sends a TOURNAMENTCLUBTEAMS request
 * with the tournament code and club id, and builds a ClubTeam with its Draw for each child of the
 * returned group. onPostExecute replaces the activity's team list, shows either the list or the
 * no-results view, and hides the progress shown in onPreExecute.
 */
package com.telbeza.club;

import android.os.AsyncTask;
import android.view.View;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.draw.Draw;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class TeamsLoadTask extends AsyncTask<Void, Void, ArrayList> {

	final ClubTeamsActivity activity;
	
	TeamsLoadTask(ClubTeamsActivity activity, ClubInfo clubInfo)
	{
		this.activity = activity;
	}
	
	@Override
	protected ArrayList doInBackground(Void... params) {
		ArrayList table = new ArrayList();
		
		SyncClient client = new SyncClient("TOURNAMENTCLUBTEAMS");
		client.addStringItem("TournamentCode", activity.tournament.getCode());
		client.addIntegerItem("ClubID", activity.club.getClubId());
		
		// A nonzero error code leaves the list empty, so onPostExecute shows no results.
		int errorCode = client.synchronize();
		if (errorCode == 0)
		{
			Node dataNode =  client.getGroup();
			if (dataNode != null)
			{
				NodeList nodes = dataNode.getChildNodes();				
				// Each child node is parsed as a team, and its event comes from the Draw group
				// inside that node.
				for(int i=0; i<nodes.getLength(); i++)
				{
					Node node = nodes.item(i);
					ClubTeam team = ClubTeam.fromXml(node);
					Draw event = Draw.fromXml(XmlBuilder.findGroup(node, "Draw"));
					team.setEvent(event);
					table.add(team);
				}
			}
		}
		else
			activity.showToast(activity.self.getString(R.string.errorLoadingData));
		
		// Released on both the success path and the error path.
		client.release();
		
		return table;
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
	 */
	@Override
	protected void onPostExecute(ArrayList result) {
		// The same list instance held by the activity is cleared and refilled, then the adapter is
		// notified.
		activity.teams.clear();
		activity.teams.addAll(result);
		
		if (activity.teams.size() > 0)
		{
			activity.teamList.setVisibility(View.VISIBLE);
			activity.hideNoResults();
		}
		else
		{
			activity.teamList.setVisibility(View.GONE);
			activity.showNoResults();
		}
		
		activity.teamAdapter.notifyDataSetChanged();
		
		activity.hideProgress();
	}
	
	@Override
    protected void onPreExecute() 
    {
    	super.onPreExecute();
    	
    	activity.showProgress();
    }
	
}
