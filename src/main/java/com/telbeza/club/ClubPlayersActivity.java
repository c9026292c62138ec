/*
 * Players screen for a club within a tournament. onCreate reads the extras, attaches the
 * tournament to the club, sets the pager's bottom margin to sliderWidth, and starts
 * PlayersLoadTask with this activity.
 */
package com.telbeza.club;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentParentActivity;

import app.drawer.ListConfig;

import java.util.ArrayList;

public class ClubPlayersActivity extends TournamentParentActivity {

	ViewPager pager;
	ClubPagerAdapter pagerAdapter;
	ArrayList menPlayers;
	ArrayList womenPlayers;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
    	readIntentExtras();
    	
    	setActionBarTitle(getString(R.string.players));
    	
    	// Links the club to the current tournament before the load task starts.
    	club.setTournament(tournament);
    	
    	pager = (ViewPager) this.findViewById(R.id.pager);
    	
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) pager.getLayoutParams();
		params.bottomMargin = sliderWidth;
		pager.setLayoutParams(params);

		// Replaces the players title set above, so the club name is what shows.
		setActionBarTitle(club.getName());

		new PlayersLoadTask(this, null).execute();
	}

	@Override
	protected ListConfig createLayoutSpec()
	{
		ListConfig config = super.createLayoutSpec();

		config.setWidth(R.layout.activity_club_players);
		
		return config;
	}

}
