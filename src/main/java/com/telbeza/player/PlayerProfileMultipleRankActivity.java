/*
 * Lists a player's rankings passed in through the intent. onCreate titles and binds the header
 * with the player, reads the "rankingArray" extra and shows it through a VisualArrayAdapter. Taps
 * on rows go to RankingClickListener.
 */
package com.telbeza.player;

import android.os.Bundle;
import android.widget.ListView;

import app.drawer.ListConfig;

import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

public class PlayerProfileMultipleRankActivity extends parentActivity {

	private VisualArrayAdapter adapter;
	public static PlayerProfileMultipleRankActivity instance;
	private ListView listView;
	private ArrayList rankings;

	private playerHeaderView headerView;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

        instance = this;

        readIntentExtras();
		setActionBarTitle(instance.getString(R.string.rankings)+": "+player.getDisplayName());

		headerView =  ((playerHeaderView)findViewById(R.id.window_player_header));
		headerView.bindPlayer(player);

		// The rankings travel as a serializable extra, not through readIntentExtras.
		Bundle extras = getIntent().getExtras();		
		if (extras != null) {
			try {
				rankings = (ArrayList)extras.getSerializable("rankingArray");
			}
			catch (Exception ex)  {
				ex.printStackTrace();
				rankings = new ArrayList();
			}
		}
		
    	// The adapter gets a copy of rankings, so later changes to the rankings field do not reach
    	// the list.
    	adapter = new VisualArrayAdapter(this, 0, new ArrayList(rankings));
        listView = (ListView) findViewById(R.id.rankListView);
        listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
        
		listView.setOnItemClickListener(new RankingClickListener(this));
	}

	public void onResume() 
	{
		super.onResume();
	}

	@Override
	protected ListConfig createLayoutSpec(){
		ListConfig listConfig = super.createLayoutSpec();
		listConfig.setWidth(R.layout.activity_player_profile_rankings);
		return listConfig;
	}

}
