/*
 * Shows a player's matches list. After the parent setup it titles the action bar with the player's
 * name, binds the header view, attaches MatchClickListener to the list and starts
 * PlayerMatchesLoader with the player. createLayoutSpec supplies this screen's layout.
 */
package com.telbeza.player;

import android.os.Bundle;
import android.widget.ListView;

import app.drawer.ListConfig;

import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;

public class PlayerProfileMatchesActivity extends parentActivity {

	ListView listView;

	public static PlayerProfileMatchesActivity instance;
	private playerHeaderView headerView;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
        instance = this;

        readIntentExtras();
		setActionBarTitle(instance.getString(R.string.matches)+": "+player.getDisplayName());

		headerView =  ((playerHeaderView)findViewById(R.id.window_player_header));
		headerView.bindPlayer(player);


		listView = (ListView) this.findViewById(R.id.matchListView);
		// The listener gets this activity and is attached before the loader is started.
		listView.setOnItemClickListener(new MatchClickListener(this));

		new PlayerMatchesLoader(this, null).execute(player);
	}

	public void onResume() 
	{
		super.onResume();
	}

	@Override
	protected ListConfig createLayoutSpec(){
		ListConfig listConfig = super.createLayoutSpec();
        // Sets this screen's layout resource on the parent's ListConfig.
        listConfig.setWidth(R.layout.activity_player_profile_matches);
		return listConfig;
	}
}
