/*
 * Loads the login user's subscriptions and shows them as a sectioned list. onPreExecute starts
 * both progress indicators. doInBackground optionally reloads the subscriptions and builds a flat
 * list of section headers, each followed by its items. onPostExecute binds that list to the
 * activity's list view, or shows the no-results state, and then stops both indicators.
 */
package com.telbeza.myprofile;

import android.os.AsyncTask;
import android.view.View;

import com.telbeza.sportapp.AdapterStyle;
import com.telbeza.sportapp.SectionItem;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

class SubscriptionListTask extends AsyncTask<Boolean,Void,ArrayList>
{
	final MySubscriptionsActivity activity;
	
	/**
	 * The listener argument is not stored.
	 */
	SubscriptionListTask(MySubscriptionsActivity parent, SubscriptionItemClickListener listener)
	{	this.activity = parent;
			
	}
	
	 @Override protected void onPreExecute() 
	 {	activity.showProgress(); 
	 	activity.refreshLayout.setRefreshing(true);
    }
	  
   @Override protected ArrayList doInBackground(Boolean... params) 
   { 	boolean refresh = params[0];
		ArrayList arraylist = new ArrayList();
   	if (refresh) 
   	{	activity.app.getLoginUser().loadSubscriptions(refresh); }	    	
	
   	// A section is added only when it is non-empty: with 2 draws and 0 players the list is [Draws
   	// header, draw, draw].
   	if (activity.app.getLoginUser().getSubscriptionDraws().size() > 0)
   	{	arraylist.add(new SectionItem(activity.activity.getString(R.string.draws)));
	    	arraylist.addAll(activity.app.getLoginUser().getSubscriptionDraws());
   	}
	    if (activity.app.getLoginUser().getSubscriptionPlayers().size() > 0)
	    {	arraylist.add(new SectionItem(activity.activity.getString(R.string.players)));
	    	arraylist.addAll(activity.app.getLoginUser().getSubscriptionPlayers());
	    }
   	return arraylist; 
   }

   @Override protected void onPostExecute(ArrayList adapter) 
   {	if (adapter != null && adapter.size() > 0)
   	{	VisualArrayAdapter tournamentAdapter = new VisualArrayAdapter(activity.activity, 0, new ArrayList<>(adapter));
	   	tournamentAdapter.setDisplayFlags(AdapterStyle.SUBSCRIPTIONS|AdapterStyle.SECTIONS);
	 	   activity.listView.setAdapter(tournamentAdapter);
	 	   tournamentAdapter.notifyDataSetChanged();
	 	   activity.listView.setVisibility(View.VISIBLE);
	 	   activity.hideNoResults();
   	} else 
  		{	activity.listView.setVisibility(View.GONE);
	 		activity.showNoResults();
    		}
   	activity.hideProgress();
   	activity.refreshLayout.setRefreshing(false);
    }
}
