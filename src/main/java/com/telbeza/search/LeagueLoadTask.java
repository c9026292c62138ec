/*
 * Downloads the online leagues in the background through a SyncClient request, parses the returned
 * Tournaments XML group into TournamentSummary objects and copies them into the activity's shared
 * league list. onPreExecute shows the league spinner and doInBackground builds and sends the
 * request. onPostExecute then replaces the list contents, notifies leagueAdapter and hides the
 * spinner.
 */
package com.telbeza.search;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.telbeza.banners.BannerManager;
import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentSummary;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class LeagueLoadTask extends AsyncTask {
	final SearchClubAndLeagueActivity activity;
	
	LeagueLoadTask(SearchClubAndLeagueActivity act, SearchTabPageListener listener) {
		activity = act;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		ArrayList leagues = new ArrayList();
		
		NodeList items = null;

		// The request carries the license, a fixed choice code, and domain and sport ids read from
		// string resources through the static activity instance.
		SyncClient client = new SyncClient("DOWNLOADTOURNAMENTS");
    	client.addLicense();
    	client.addStringItem("ChoiceCode", "onlineLeagues");
    	client.addStringItem("DomainID", SearchClubAndLeagueActivity.instance.getString(R.string.domainID));
    	client.addStringItem("SportID", SearchClubAndLeagueActivity.instance.getString(R.string.sportID));
    	// Only 0 counts as success; on any other result, or with no Tournaments group, the list
    	// stays empty but still goes through loadDefaultBanners.
    	if (client.synchronize() == 0) {
    		Node obj = XmlBuilder.findGroup(client.getRoot(), "Tournaments");
    		if (obj != null) {
            	items = obj.getChildNodes();
            	for(int i=0;i<items.getLength();i++) {
            		TournamentSummary tourney = TournamentSummary.fromXml(items.item(i));
            		// TextUtils.isEmpty covers both null and empty codes, so such entries are
            		// dropped.
            		if (!(TextUtils.isEmpty(tourney.getCode()))) leagues.add(tourney);
            	}
    		}
    	}
    	
    	BannerManager.loadDefaultBanners(leagues);

		return leagues;
	}

	@Override
	protected void onPostExecute(Object result) {
		ArrayList data = (ArrayList)result;

		activity.leagues.clear();
		activity.leagues.addAll(data);
		activity.leagueAdapter.notifyDataSetChanged();
		if (activity.leagueProgressBar != null) activity.leagueProgressBar.setVisibility(View.GONE);
	}
	
	@Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (activity.leagueProgressBar != null) activity.leagueProgressBar.setVisibility(View.VISIBLE);
	}
}
