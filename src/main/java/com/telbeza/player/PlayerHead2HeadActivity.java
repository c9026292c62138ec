/*
 * Shows a player's head-to-head list. It titles the action bar with the head-to-head label and the
 * player's name, binds the header view and attaches Head2HeadItemClickListener to the list. It
 * then starts PlayerHead2HeadLoader with the player, and createLayoutSpec supplies this screen's
 * layout to the parent's ListConfig.
 */
package com.telbeza.player;

import android.os.Bundle;
import android.widget.ListView;

import app.drawer.ListConfig;

import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;

public class PlayerHead2HeadActivity extends parentActivity {

    public static PlayerHead2HeadActivity instance;
    ListView listView;

    private playerHeaderView headerView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        instance = this;

        readIntentExtras();
        setActionBarTitle(instance.getString(R.string.head2head)+": "+player.getDisplayName());

        headerView =  ((playerHeaderView) findViewById(R.id.window_player_header));
        headerView.bindPlayer(player);

        listView = (ListView) this.findViewById(R.id.teamListView);
        // The click listener is attached before the loader is started, so it is already in place
        // when the loader begins its work.
        listView.setOnItemClickListener(new Head2HeadItemClickListener(this));

        new PlayerHead2HeadLoader(this, null).execute(player);
    }

    public void onResume()
    {
        super.onResume();
    }

	@Override
	protected ListConfig createLayoutSpec(){
		ListConfig listConfig = super.createLayoutSpec();
		listConfig.setWidth(R.layout.activity_player_profile_head2head);
		return listConfig;
	}


}
