/*
 * Lists the players of the team read from the intent extras. It wraps each of the first two team
 * members in its own PlayerRankingEntry, shows them through a VisualArrayAdapter and hands taps to
 * TeamPlayerClickListener, which reads the same players list by position.
 */
package com.telbeza.player;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import app.drawer.ListConfig;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentParentActivity;

import java.util.ArrayList;

public class TeamPlayersActivity extends TournamentParentActivity  {
private VisualArrayAdapter adapter;
ArrayList players = null;
	private ListView listView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		readIntentExtras();
		setActionBarTitle(getString(R.string.players));

		players = new ArrayList();
		PlayerRankingEntry newPlayer = new PlayerRankingEntry();
		
		
		// The team must have at least one player; the first is added to the entry's live players
		// list.
		newPlayer.getPlayers().add(team.getPlayers().get(0));
		players.add(newPlayer);
		
		// A second member gets its own entry; members past the second are not listed.
		if(team.getPlayers().size()>1){
			newPlayer = new PlayerRankingEntry();
			newPlayer.getPlayers().add(team.getPlayers().get(1));
			
			players.add(newPlayer);

		
			}
		
		adapter = new VisualArrayAdapter(this, 0, players);
		listView = (ListView)findViewById(com.telbeza.tennisTE.R.id.ListView);
		
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new TeamPlayerClickListener(this));
		
		// The bottom margin takes sliderWidth from the parent, and the cast requires the list's
		// layout params to be MarginLayoutParams.
		ViewGroup.MarginLayoutParams lparams = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
		lparams.bottomMargin = sliderWidth;		
		listView.setLayoutParams(lparams);
	}
	
	@Override
	public void onResume() {
		super.onResume();

	}
	

	@Override
	protected ListConfig createLayoutSpec() {
		ListConfig parentSpec = super.createLayoutSpec();
		parentSpec.setWidth(R.layout.activity_tournament_listviewactivity);

		return parentSpec;
	}
}
