/*
 * Fetches one page of a ranking category's top list on a background thread and shows it in
 * RankingCategoryTopActivity. onPreExecute shows the full progress view for the first page and the
 * footer for later pages. doInBackground sends a DOWNLOADRANKINGCATEGORYTOP_NEW request and turns
 * each returned entry into a PlayerRankingEntry with its players. onPostExecute then adds the
 * rows, replacing the old ones when page is 1. onPostExecute reads activity.page rather than the
 * page it loaded, so the two must still match when it runs.
 */
package com.telbeza.ranking;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.telbeza.banners.BannerManager;
import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;
import com.telbeza.player.Player;
import com.telbeza.player.PlayerRankingEntry;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentSummary;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class RankingCategoryTopLoader extends AsyncTask
{
	//App references
	private RankingCategory category;
	final RankingCategoryTopActivity activity;

	RankingCategoryTopLoader(RankingCategoryTopActivity rankingCategoryTopActivity, RankingCategory rankingCategory, RankingCategoryTopClickListener rankingCategoryTopClickListener)
	{
		activity = rankingCategoryTopActivity;
		category = rankingCategory;
	}

	//Load the task in the background
	@Override
	protected Object doInBackground(Object[] params) 
	{
		//Parameters
		int pageNo = ((Integer[])params)[0].intValue();
		ArrayList result = new ArrayList();
		
		//Send request
		SyncClient client = new SyncClient("DOWNLOADRANKINGCATEGORYTOP_NEW");
		client.addStringItem("RankingCategoryID", category.getCategoryId());
		client.addStringItem("RankingCode", category.getRankingCode());
		client.addIntegerItem("PageNo", pageNo);

		//Parse the result
        client.addLicense();
		// A result of 0 counts as success. Any other value reports a loading error, and this
		// request then adds no entries.
		if(client.synchronize() == 0)
		{
			Node group = client.getGroup();
			Node root = client.getRoot();

			if(group != null)
			{
				NodeList entries = XmlBuilder.getChildNodes(group);
				activity.rankingCategory.setPosition(XmlBuilder.getInt2(root, "PublicationID"));

				for(int i=0; i<entries.getLength(); i++)
				{
					Node entryNode = entries.item(i);
					PlayerRankingEntry rankingEntry = new PlayerRankingEntry();
					XmlBuilder.getInt2(entryNode, "NumTournaments");

					rankingEntry.setMoversText(XmlBuilder.getString(entryNode, "TotalPoints")); 
					// When TotalPoints is empty or missing, Points is used for the movers text
					// instead.
					if(TextUtils.isEmpty(rankingEntry.getMoversText()))
					{
						rankingEntry.setMoversText(XmlBuilder.getString(entryNode, "Points"));
					}
					rankingEntry.setPoints(XmlBuilder.getInt2(entryNode, "Rank"));
					rankingEntry.setPreviousPoints(XmlBuilder.getInt2(entryNode, "PreviousRank"));
					rankingEntry.setTeamName(XmlBuilder.getString(entryNode, "RankingScale"));
					rankingEntry.setDate(XmlBuilder.getDate(entryNode, "YearOfBirth"));

					NodeList playerNodes = XmlBuilder.getChildNodes(entryNode);
					for(int j=0; j<playerNodes.getLength(); j++)
					{
						Node playerNode = playerNodes.item(j);

						// Only child elements named group whose ID attribute is Player, in any
						// letter case, become players; all other children are skipped.
						if(playerNode.getNodeName().equalsIgnoreCase("group") && XmlBuilder.getAttribute2(playerNode, "ID").equalsIgnoreCase("Player"))
						{
							Player player = Player.fromXml(playerNode);
							// Flag visibility is worked out from the ranking, with null passed in
							// place of a tournament.
							player.setShowFlags(TournamentSummary.isVisibleFor(null, activity.ranking));
							rankingEntry.getPlayers().add(player);
						}
					}

					result.add(rankingEntry);
				}
			}
		} 
		else 
		{
			SyncClient.reportError(RankingCategoryTopActivity.instance, R.string.errorLoadingData, activity, "RankingCategoryTopAct", "Failed to load DOWNLOADRANKINGCATEGORYTOP from sync");
		}

		// Load the banners
		BannerManager.loadBanners(result, 3, 20);

		return result;
	}

	//Runs in the UI thread to update the interface
	@Override
	protected void onPostExecute(Object result)
	{
		ArrayList items = (ArrayList) result;

		//Pass through all items
		if(activity.page == 1) 
		{
			// A first page replaces the old rows, so a reload does not add duplicates; later pages
			// only add.
			activity.adapter.clear();
		}
		for(Object item : items)
		{
			activity.adapter.add(item);
		}

		// The test counts the whole adapter rather than this page, so an empty later page keeps
		// the list visible.
		if(activity.adapter.getCount() > 0)
		{
			activity.listView.setVisibility(View.VISIBLE);
			activity.hideNoResults();
		}
		else 
		{
			activity.listView.setVisibility(View.GONE);
			activity.showNoResults();
		}

		activity.hideProgress();
		// The footer is hidden after every load, whether it succeeded or not.
		activity.getFooterView(RankingCategoryTopActivity.instance).setVisibility(View.GONE);
	}

	//Runs on the UI thread before it starts working to show a loading indicator
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		if(activity.page <= 1)
		{
			activity.showProgress();
		}
		else
		{
			activity.getFooterView(RankingCategoryTopActivity.instance).setVisibility(View.VISIBLE);
		}
	}
}
