/*
 * Shows one player's biography screen. After the parent activity is set up, it titles the action
 * bar with the player's display name, binds the shared header view to the player and finds the
 * list view. It then starts a BiographyLoadTask with the player, and createLayoutSpec supplies
 * this screen's layout.
 */
package com.telbeza.player;

import android.os.Bundle;
import android.widget.ListView;

import app.drawer.ListConfig;

import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;

public class PlayerBiographyActivity extends parentActivity {

	ListView listView;
	public static PlayerBiographyActivity instance;
	private playerHeaderView headerView;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
        instance = this;

		// player is only read after readIntentExtras has run, because the title and the header
		// both need it.
		readIntentExtras();
		setActionBarTitle(instance.getString(R.string.matches)+": "+player.getDisplayName());

		headerView =  ((playerHeaderView)findViewById(R.id.window_player_header));
		headerView.bindPlayer(player);

		listView = (ListView) this.findViewById(R.id.teamListView);
		
		// The task is started last, so the header and listView already exist when it is handed
		// this activity.
		new	BiographyLoadTask(this, null).execute(player);

	}

	public void onResume() 
	{
		super.onResume();
	}

	@Override
	protected ListConfig createLayoutSpec(){
		ListConfig listConfig = super.createLayoutSpec();
		listConfig.setWidth(R.layout.activity_player_profile_biography);
		return listConfig;
	}
}
