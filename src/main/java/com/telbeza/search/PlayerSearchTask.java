/*
 * Runs a player search off the UI thread and shows the outcome in the activity's player list.
 * onPreExecute shows progress. doInBackground searches with the first query string and loads
 * default banners for the players it finds. onPostExecute hides progress, binds the results with
 * STYLE_D, and switches between the list and the no-results state.
 */
package com.telbeza.search;

import android.os.AsyncTask;
import android.view.View;

import com.telbeza.banners.BannerManager;
import com.telbeza.player.Player;
import com.telbeza.sportapp.AdapterStyle;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

class PlayerSearchTask extends AsyncTask<String, Double, ArrayList<Player>> {
	final SearchPlayerActivity activity;
	PlayerSearchTask(SearchPlayerActivity activity, PlayerSearchEditorListener listener) {
		this.activity = activity;
	}
	
	@Override
	protected ArrayList<Player> doInBackground(String... queries) {
		// Only queries[0] is used, so execute must be given at least one string.
		ArrayList<Player> players = Player.searchPlayers(queries[0]);
		BannerManager.loadDefaultBanners(players);
		return players;
	}

	@Override
	protected void onPostExecute(ArrayList<Player> result) {
		activity.hideProgress();

		VisualArrayAdapter clubAdapter = new VisualArrayAdapter(SearchPlayerActivity.instance, 0, result);
		clubAdapter.setDisplayFlags(AdapterStyle.STYLE_D);
		activity.playerList.setAdapter(clubAdapter);
		clubAdapter.notifyDataSetChanged();

		// An empty result also shows a toast in addition to the no-results view.
		if (result.size() > 0) {			
			activity.hideNoResults();
			activity.playerList.setVisibility(View.VISIBLE);
		}	else {			
			activity.playerList.setVisibility(View.GONE);
			activity.showToast(SearchPlayerActivity.instance.getString(R.string.nosearchresults));
			activity.showNoResults();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showProgress();
	}
}
