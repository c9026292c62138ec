/*
 * Shows every court with its current match and keeps the list refreshed while the screen is
 * visible. onCreate builds a LivescoreData and a VisualArrayAdapter over its match list. onResume
 * starts background loading for all courts, and each finished load calls createContactButton on
 * the UI thread, which refills the adapter or shows the empty view. onPause and onDestroy stop the
 * periodic refresh, and tapping a row opens that court's detail screen through OpenFieldListener.
 */
package com.telbeza.livescore;

import app.drawer.ListConfig;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telbeza.sportapp.AdapterStyle;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentParentActivity;

/**
 * A LivescoreActivity displays the overview of all courts and current match
 */
public class LivescoreActivity extends TournamentParentActivity {

	/**
	 * Static reference set in onCreate and passed to start2 in onResume, so the newest activity
	 * instance receives the updates.
	 */
	static public LivescoreActivity instance;
	
	ListView listView;
	private VisualArrayAdapter adapter;
	TextView noResultsView;
	
	LivescoreData data;
	
	/**
	 * Rebuilds the rows from data.getMatches(). The adapter is cleared first so repeated refreshes
	 * do not pile up rows, and a null or empty list swaps in the no-results view instead.
	 */
	public void createContactButton(){
		super.hideProgress();

		adapter.clear();
		
		if ((data.getMatches() == null) || (data.getMatches().size() <= 0)) {
			runOnUiThread(new ShowNoResultsRunnable(this));
		} else {
			runOnUiThread(new ShowListRunnable(this));
			adapter.notifyDataSetChanged();
			for (int i=0;i<data.getMatches().size();i++) {
				adapter.add(data.getMatches().get(i));
			}
		}
		
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
    	super.onCreate(savedInstanceState);

		setActionBarTitle(getString(R.string.livescore));
		readIntentExtras();
		instance = this;
		data = new LivescoreData();
        

		//Map attributes to items in the adapter class
        adapter = new VisualArrayAdapter(this, 0, data.getMatches());
        adapter.setDisplayFlags(AdapterStyle.LIVESCORE);
        
        
        // Configure the list view
        listView = (ListView) findViewById(R.id.ListView);
        listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OpenFieldListener(this));
        
        noResultsView = (TextView) findViewById( R.id.noresults);

        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
        mlp.bottomMargin = sliderWidth;

        listView.setLayoutParams(mlp);
		
	}
	
    @Override
    public void onResume() {
        super.onResume();
        // A negative court index asks LivescoreData for every court rather than for one.
        data.start2(instance, tournament, -1);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        data.stopRefresh();
    }
    
    @Override
    public void onPause() {
        super.onPause(); 
        // Refresh stops when the screen leaves the foreground and starts again in onResume.
        data.stopRefresh();
    }        
    
	/** {@inheritDoc} */
	@Override
	protected ListConfig createLayoutSpec() {
		ListConfig 	drawerSpec;

		drawerSpec = super.createLayoutSpec();
		drawerSpec.setWidth(R.layout.activity_tournament_listviewactivity);
		
		return drawerSpec;
	}
}
