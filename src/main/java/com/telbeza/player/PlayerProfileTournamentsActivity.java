/*
 * Lists the tournaments a player took part in. onCreate binds an adapter to an empty tournaments
 * list, binds the header to the player, sets the click listener and the no-results text, then
 * starts PlayerTournamentsLoader with the player. createLayoutSpec supplies the layout.
 */
package com.telbeza.player;

import android.os.Bundle;
import android.widget.ListView;

import app.drawer.ListConfig;

import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

public class PlayerProfileTournamentsActivity extends parentActivity {

	static PlayerProfileTournamentsActivity instance;
    ListView listView;

	ArrayList tournaments = null;
	VisualArrayAdapter adapter;

	private playerHeaderView headerView;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

        instance = this;

        readIntentExtras();
		setActionBarTitle(player.getDisplayName());

        listView = (ListView) findViewById(R.id.tournamentListView);

    	// The adapter starts on this empty list, so the list shows no rows until the loader has
    	// added them.
    	tournaments = new ArrayList();
		adapter = new VisualArrayAdapter(instance, 0, tournaments);
        listView.setAdapter(adapter);
        
        headerView = ((playerHeaderView)findViewById(R.id.window_player_header));
        headerView.bindPlayer(player);

        listView.setOnItemClickListener(new TournamentClickListener(this));

		// The no-results text is set before the loader starts, so it is already in place for an
		// empty result.
		setNoResultsText(instance.getString(R.string.notournamentsfound));

        new PlayerTournamentsLoader(this, null).execute(player);
	}

	public void onResume() 
	{
		super.onResume();
	}

	@Override
	protected ListConfig createLayoutSpec(){
		ListConfig listConfig = super.createLayoutSpec();
		listConfig.setWidth(R.layout.activity_player_profiletournaments);
		return listConfig;
	}

}
