/*
 * Loads the statistics of one club in one tournament and lists them. onCreate sets the static
 * activeInstance, reads intent extras and binds statisticsList to a VisualArrayAdapter. It then
 * starts StatisticsRefreshTask on a new thread, hides the list and shows progress.
 * createContactButton sends the TOURNAMENTCLUBSTATS request, turns each returned child node into
 * an Event and then posts uiUpdater to the UI thread. showStatistics puts one Event's groups into
 * the adapter, shows the list and hides progress.
 */
package com.telbeza.club;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.drawer.ListConfig;

import com.telbeza.common.SyncClient;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentParentActivity;
import com.telbeza.tournament.draw.Event;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ClubStatisticsActivity extends TournamentParentActivity {
	
	ArrayList statistics= null;
	private VisualArrayAdapter adapter;
	private ListView statisticsList;
	EventSpinnerAdapter loader;
	private Runnable uiUpdater =  new EventSpinnerSetupTask(this);
	private Runnable backgroundTask;
	/**
	 * Set in onCreate; createContactButton reads string resources through it, so that method works
	 * only after onCreate has run.
	 */
	public static  ClubStatisticsActivity activeInstance;
	
	/**
	 * A synchronize() result of 0 counts as success; any other result shows the errorLoadingData
	 * toast instead of parsing.
	 */
	final void createContactButton()
	{	
		statistics=new ArrayList();
		statistics.removeAll(statistics);
		SyncClient client=new SyncClient("TOURNAMENTCLUBSTATS");
		client.addLicense();
		client.setCacheMaxAge(300);
		// tournament and club are both read here, so they must already be set when this runs.
		client.addStringItem("TournamentCode", tournament.getCode());
		client.addIntegerItem("ClubID", club.getClubId());
		client.addStringItem("LCID", activeInstance.getString(R.string.LCID));
	    if(client.synchronize()==0)
	    {
	        Node seriesNode=client.getGroup();
	        if(seriesNode!=null)
	         {
	        	 	// Each child node of the group becomes one Event with its statistics; a null
	        	 	// group leaves statistics empty.
	        	 	NodeList AllSeries=seriesNode.getChildNodes();
	        	 	for (int i=0;i<AllSeries.getLength();i++)
	        	 	{
	        	 		Event c=Event.fromXmlWithStats(AllSeries.item(i),tournament);
	        	 		statistics.add(c);
	        	 	}
	         }	    
	    }       
	    else
	       	showToast(activeInstance.getString(R.string.errorLoadingData));
		
	    // The client is released on both the success and the failure path, before uiUpdater is
	    // posted.
	    client.release();
	    runOnUiThread(uiUpdater);		    
	 	
	}
	
	/**
	 * Replaces the adapter contents with the event's groups; with a null or empty group list the
	 * old rows are cleared and the list keeps its current visibility.
	 */
	public void showStatistics(Event serie)
	{
		if ( (serie.getGroups() != null) && (serie.getGroups().size() > 0 ) )
		{
			adapter.notifyDataSetChanged();
			adapter.clear();
			for(int i=0;i<serie.getGroups().size();i++)
			{
				adapter.add(serie.getGroups().get(i));
			}
			statisticsList.setVisibility(View.VISIBLE);
		}
		else
		{
			adapter.clear();
		}
		
		hideProgress();
		adapter.notifyDataSetChanged(); 
			
	}
	
	 @Override 
	 public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
	     activeInstance=this;
	     readIntentExtras();   		 		 
	     setActionBarTitle(activeInstance.getString(R.string.statistics));		 
	     statistics=new ArrayList();	     
	     adapter=new VisualArrayAdapter(this, 0,statistics);	     
	     statisticsList=(ListView)findViewById(R.id.statisticsListView);
	     statisticsList.setAdapter(adapter);
	
	     ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams)statisticsList.getLayoutParams();
	     // Sets the list's bottom margin to the inherited sliderWidth.
	     p.bottomMargin=this.sliderWidth;
	     statisticsList.setLayoutParams(p);		     		     		     	     		             
	             	     
	     backgroundTask = new StatisticsRefreshTask(this);
	     // The load runs on its own thread, so onCreate returns at once; the list is hidden here,
	     // and only showStatistics makes it visible again.
	     Thread background = new Thread(null, backgroundTask, "MagentoBackground");
	 	 background.start();
	 	 statisticsList.setVisibility( View.INVISIBLE );
	 	 showProgress();	 	 	
	
	 }
	 
	 
	 
	 @Override
		protected ListConfig createLayoutSpec()
		{
			ListConfig config = super.createLayoutSpec();
			// Hands this activity's layout resource to the inherited config through setWidth.
			config.setWidth( R.layout.activity_club_statistics);		
			return config;
		}
	 @Override
	 public void onResume()
		 {
			  super.onResume();
		    	 		    	
		 }  

}
