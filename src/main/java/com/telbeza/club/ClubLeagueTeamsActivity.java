/*
 * Screen that lists a club's league teams or divisions. onCreate reads the extras, picks the title
 * from navOption, binds the adapter and click listener, shows the club name, and finally starts
 * ClubLeagueTeamsLoader with this activity.
 */
package com.telbeza.club;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.telbeza.sportapp.AdapterStyle;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;

import app.drawer.ListConfig;

import java.util.ArrayList;

public class ClubLeagueTeamsActivity extends parentActivity {

	/**
	 * Created in onCreate and handed to the adapter as its backing list.
	 */
	ArrayList teams = null;
	VisualArrayAdapter teamsAdapter;
	int navOption;
	static public int NAV_DIVISIONS = 1;
	static public int NAV_TEAMS = 2;
	
	private TextView clubHeader;

	/**
	 * Defaults to divisions; an intent extra can switch it.
	 */
	public ClubLeagueTeamsActivity() {
		navOption = NAV_DIVISIONS;
	}

	ListView teamListView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
    	
    	readIntentExtras();
    	
    	Bundle b = getIntent().getExtras();
    	if (b != null)
    	{
    		// getInt returns 0 when the extra is absent, so only a positive value overrides the
    		// default.
    		int navOption = b.getInt("navOption");
    		if (navOption > 0)
    			this.navOption = navOption;
    	}
    	
    	// Any value other than NAV_TEAMS, including unknown positive ones, gives the divisions
    	// title.
    	setActionBarTitle(getString(this.navOption == NAV_TEAMS ? R.string.teams : R.string.divisions));
    	
    	teams = new ArrayList();
		teamsAdapter = new VisualArrayAdapter(this, 0, teams);
		teamsAdapter.setDisplayFlags(AdapterStyle.TEAMS);
    	
    	teamListView = (ListView) this.findViewById(R.id.teamListView);
    	
    	teamListView.setAdapter(teamsAdapter);
        
    	clubHeader = (TextView) findViewById(R.id.txtClubHeader);
    	clubHeader.setText(getString(R.string.club) + ": " + club.getName());
    	
    	// listener
    	teamListView.setOnItemClickListener(new ClubLeagueTeamClickListener(this));
    	
		// The load starts last, after the adapter and listener exist.
		new ClubLeagueTeamsLoader(this, null).execute();
	}

	@Override
    public void onResume()
    {
		super.onResume();
    }
	/**
	 * Supplies this screen's layout resource through the parent's spec.
	 */
	@Override
	protected ListConfig createLayoutSpec()
	{
		ListConfig config = super.createLayoutSpec();
		config.setWidth(R.layout.activity_club_leagueteams);
		return config;
	}

}
