/*
 * Loads rankings off the UI thread and fills the activity's list with them. onPreExecute shows the
 * progress indicator. doInBackground runs the "DOWNLOADRANKINGSOFLICENSE" request and turns each
 * child of the returned group node into a Ranking with its categories. onPostExecute decides what
 * the list shows and then hides the progress indicator. When the sync result is not zero the list
 * comes back empty, so the no-results view appears after the error toast.
 */
package com.telbeza.ranking;

import android.os.AsyncTask;
import android.view.View;

import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import app.util.RequestFactory;

class RankingsLoadTask extends AsyncTask<Void, Double, ArrayList<Ranking>> {
	/**
	 * The activity whose progress bar, toast, list view and no-results views this task drives.
	 */
	final RankingsActivity activity;

	RankingsLoadTask(RankingsActivity activity, RankingsClickListener listener) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showProgress();
	}

	@Override
	protected ArrayList<Ranking> doInBackground(Void... params) {
		ArrayList<Ranking> ranks = new ArrayList<Ranking>();

		// Get rankings
		SyncClient sc = RequestFactory.create("DOWNLOADRANKINGSOFLICENSE");
		// Only a result of 0 is treated as success; any other value takes the error branch and
		// leaves ranks empty.
		int result = sc.synchronize();
		if (result == 0) {
			Node root = sc.getGroup();
			// A null group with a zero result also yields an empty list, but without the error
			// toast.
			if (root != null) {
				NodeList rankingNodes = XmlBuilder.getChildNodes(root);
				for (int n = 0; n < rankingNodes.getLength(); n++) {
					Node rankingNode = rankingNodes.item(n);					

					Ranking rank = Ranking.parse(rankingNode);
					// Called before the loop below appends categories to getCategories().
					rank.initCategories();
					NodeList subnodes = XmlBuilder.getChildNodes(rankingNode);
					for (int y = 0; y < subnodes.getLength(); y++) {
						Node n2 = subnodes.item(y);
						// Only children named "group" (in any case) whose ID attribute equals
						// "Categories" (in any case) are read as category lists.
						if (n2.getNodeName().equalsIgnoreCase("group")) {
							String id = XmlBuilder.getAttribute2(n2, "ID");
							if (id.equalsIgnoreCase("Categories")) {
								NodeList catNodes = XmlBuilder.getChildNodes(n2);
								for (int z = 0; z < catNodes.getLength(); z++) {
									RankingCategory rc = RankingCategory.parse(catNodes.item(z));
									// Each category gets both the parent's code and a back
									// reference to the parent Ranking.
									rc.setRankingCode(rank.getCode());
									rc.setRanking(rank);									
									rank.getCategories().add(rc);
								}
							}
						}						
					}
					ranks.add(rank);	
				}
				
			}
		} else {
			activity.showToast(RankingsActivity.instance.getString(R.string.generalError));
		}

		return ranks;
	}

	@Override
	protected void onPostExecute(ArrayList<Ranking> result) {		
		int size = result.size();
		if (size != 0) {
			// With exactly one ranking the list skips the ranking level and shows its categories;
			// with two or more it shows the rankings themselves.
			if (size == 1) {
				// If there is only one ranking just show the categories
				Ranking rank = result.get(0);
				activity.listView.setAdapter(new VisualArrayAdapter(RankingsActivity.instance, 0, new ArrayList<>(rank.getCategories())));				
			} else {
				activity.listView.setAdapter(new VisualArrayAdapter(RankingsActivity.instance, 0, new ArrayList<>(result)));				
			}

			activity.listView.setVisibility(View.VISIBLE);
			activity.hideNoResults();
		} else {
			activity.showNoResults();			
			activity.listView.setVisibility(View.GONE);
		}

		// Progress is hidden on every path, pairing with the showProgress call in onPreExecute.
		activity.hideProgress();
	}

}
