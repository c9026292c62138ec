/*
 * Shows the teams of the club given in the intent. onCreate reads the extras, sets the title and
 * binds an empty teams list to a VisualArrayAdapter with TEAM_LIST display flags. It then writes
 * the club header, passes row clicks to ClubInfo and starts TeamsLoadTask last.
 */
package com.telbeza.club;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import app.drawer.ListConfig;

import com.telbeza.sportapp.AdapterStyle;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentParentActivity;

import java.util.ArrayList;

public class ClubTeamsActivity extends TournamentParentActivity
{
	private TextView clubHeader;
	ArrayList teams=null;
	ListView teamList;
	VisualArrayAdapter teamAdapter;
	/**
	 * Set to this in onCreate and used as the Context for the adapter and for string lookups.
	 */
	ClubTeamsActivity self;
	
	@Override
	protected ListConfig createLayoutSpec()
	{
		ListConfig config = super.createLayoutSpec();
		config.setWidth( R.layout.activity_club_teams);		
		return config;
	}
	@Override
	public void onResume()
	{
            super.onResume();
	}       
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		self=this;
		// Runs before the header line, which reads club.getName().
		readIntentExtras(); 
		setActionBarTitle(getString(R.string.teams));
		teams=new ArrayList();
		teamAdapter=new VisualArrayAdapter(self, 0,teams);
		teamAdapter.setDisplayFlags(AdapterStyle.TEAM_LIST);
		teamList=(ListView)findViewById(R.id.teamListView);
		teamList.setAdapter(teamAdapter);

		clubHeader=(TextView)findViewById(R.id.txtClubHeader);
		clubHeader.setText(self.getString(R.string.club)+": "+club.getName());
		
		teamList.setOnItemClickListener(new ClubInfo(this));
		
		new TeamsLoadTask(this,null).execute(new Void[0]);
	}
	
}
