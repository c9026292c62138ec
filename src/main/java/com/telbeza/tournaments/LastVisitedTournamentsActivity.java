/*
 * Screen listing tournaments the user visited before. onCreate sets the title, finds the list,
 * starts a LastVisitedLoadTask and attaches the listener that opens a tapped tournament. Its
 * fields are package-visible because the load task and listener read and assign them directly.
 */
package com.telbeza.tournaments;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import app.drawer.ListConfig;
import com.telbeza.sportapp.TournamentHistoryStore;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;

public class LastVisitedTournamentsActivity extends parentActivity
{
	/*---------------------------------------------------------------------------------------------
	---   Activity lifetime                                                                      ---
	---------------------------------------------------------------------------------------------*/

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		context=this;
		
		setActionBarTitle(getString(R.string.lastvistedtournaments));

		tournamentList=(ListView)findViewById(R.id.listView);
		
		
		LastVisitedLoadTask task=new LastVisitedLoadTask(this, null);
		// Setting the listener after execute is safe, because results reach the list only in
		// onPostExecute on the UI thread, after onCreate returns.
		task.execute(false);

		tournamentList.setOnItemClickListener(new LastVisitedItemClickListener(this));
	}

	@Override
	protected ListConfig createLayoutSpec() 
	{
		ListConfig config=super.createLayoutSpec();
		// Supplies this screen's layout resource to the base class's ListConfig.
		config.setWidth(R.layout.activity_tournaments_lastvisited);
		return(config);
	}

	/*---------------------------------------------------------------------------------------------
	---   Non-public data																	       ---
	---------------------------------------------------------------------------------------------*/

	Context context;
	ListView tournamentList;
	/**
	 * Created, opened and closed by each LastVisitedLoadTask run, not here.
	 */
	TournamentHistoryStore database;
}
