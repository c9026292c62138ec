/*
 * Fetches the popular tournament list from the server off the UI thread. It sends
 * DOWNLOADTOURNAMENTS with the activity's choiceCode, domain id and sport id. It keeps only
 * summaries whose code is non-empty, runs BannerManager over the result and binds it with a
 * VisualArrayAdapter. Progress and the swipe spinner are shown before the load and cleared
 * afterwards, whatever the outcome.
 */
package com.telbeza.tournaments;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import app.util.RequestFactory;
import com.telbeza.banners.BannerManager;
import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentSummary;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class PopularLoadTask extends AsyncTask<Boolean, Boolean, ArrayList>
{
	final PopularTournamentsActivity activity;
	
	/**
	 * The second argument is unused; both callers pass null.
	 */
	PopularLoadTask(PopularTournamentsActivity activity, PopularItemClickListener element)
	{
		super();
		
		this.activity=activity;						
	}
	
	@Override
	protected void onPreExecute()
	{
		activity.showProgress();
		// The spinner is switched on here and off in onPostExecute, so the pair brackets every
		// run.
		activity.swipeLayout.setRefreshing(true);
	}

	@Override
	protected ArrayList doInBackground(Boolean... params)
	{
		ArrayList tournaments=new ArrayList();
		
		SyncClient client=RequestFactory.create("DOWNLOADTOURNAMENTS");
		client.addStringItem("ChoiceCode", activity.choiceCode);
		client.addStringItem("DomainID", activity.context.getString(R.string.domainID));
		client.addStringItem("SportID", activity.context.getString(R.string.sportID));
		
		// params[0] is true only for swipe refreshes, and synchronize receives its negation. A
		// non-zero return skips parsing and yields an empty list, which leads to the no-results
		// view.
		if (client.synchronize(!params[0])==0)
		{
			Node root=client.getRoot();
			
			Node group=XmlBuilder.findGroup(root, "Tournaments");
			if (group!=null)
			{
				NodeList children=group.getChildNodes();
				for (int i=0; i<children.getLength(); i++)
				{
					Node node=children.item(i);
					TournamentSummary summary=TournamentSummary.fromXml(node);
					String code=summary.getCode();
					// Summaries with a null or empty code are dropped before display.
					if (!TextUtils.isEmpty(code))
						tournaments.add(summary);
				}
			}
		}

		BannerManager.loadDefaultBanners(tournaments);
	    
		return(tournaments);
	}
	

	@Override
	protected void onPostExecute(ArrayList result)
	{
		ArrayList tournaments=result;
		
		VisualArrayAdapter theAdapter=new VisualArrayAdapter(activity.context, 0, tournaments);
		activity.tournamentList.setAdapter(theAdapter);
		
		// The list is hidden with GONE, and the no-results view shown, whenever the final list is
		// empty.
		if (tournaments.size()>0)
		{
			activity.tournamentList.setVisibility(View.VISIBLE);
			activity.hideNoResults();
		}
		else
		{
			activity.tournamentList.setVisibility(View.GONE);
			activity.showNoResults();
		}
		
		activity.hideProgress();
		activity.swipeLayout.setRefreshing(false);
	}
	
}
