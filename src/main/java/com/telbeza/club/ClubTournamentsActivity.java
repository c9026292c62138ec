/*
 * Lists the tournaments of the club given in the intent. onCreate binds an empty tournaments list
 * to tournamentAdapter, writes the club header and passes row clicks to TournamentClickListener.
 * It then starts LoadTournamentsTask, which refills that same list and switches the list's
 * visibility when loading ends.
 */
package com.telbeza.club;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import app.drawer.ListConfig;

import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

public class ClubTournamentsActivity extends parentActivity
{
	private TextView clubHeader;
	/**
	 * Package-private, like tournamentList and tournamentAdapter, because LoadTournamentsTask
	 * refills this list and updates those widgets directly.
	 */
	ArrayList tournaments=null;
	ListView tournamentList;
	VisualArrayAdapter tournamentAdapter;
	private ClubTournamentsActivity self;

	@Override
	public void onResume()
	{
		super.onResume();
	}
	@Override
	protected ListConfig createLayoutSpec()
	{
		ListConfig config = super.createLayoutSpec();
		config.setWidth( R.layout.activity_club_tournaments);		
		return config;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		self=this;
		readIntentExtras(); 
		setActionBarTitle(getString(R.string.leagues));
		tournaments=new ArrayList();
		tournamentAdapter=new VisualArrayAdapter(self, 0,tournaments);
		
		tournamentList=(ListView)findViewById(R.id.tListView);
		tournamentList.setAdapter(tournamentAdapter);

		clubHeader=(TextView)findViewById(R.id.txtClubHeader);
		clubHeader.setText(self.getString(R.string.club)+": "+club.getName());

		tournamentList.setOnItemClickListener(new TournamentClickListener(this));
		
		// Started last, so the list, the adapter and the header already exist when the task's
		// callbacks use them.
		new LoadTournamentsTask(this,null).execute(new Void[0]);
		
	}
	
}
