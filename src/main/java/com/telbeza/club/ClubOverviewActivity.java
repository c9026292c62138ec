/*
 * Club menu screen. onCreate titles the screen with the club name and adds teams, leagues and
 * contact buttons, each with its own click listener. A favourite toggle is added only when
 * favourites are enabled in settings and the club is valid. On each resume the toggle is synced
 * with the club, and clubs with a title are stamped with the current date and saved through the
 * app tracker.
 */
package com.telbeza.club;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbeza.common.IconFont;
import com.telbeza.sportapp.ActiveIconButton;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.VisualFontIconButton;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;

import app.drawer.ListConfig;

import java.util.Date;

public class ClubOverviewActivity extends parentActivity {

	ClubOverviewActivity self;
	private TextView headerView;
	private ActiveIconButton favouriteButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
    	
		self = this;
    	this.readIntentExtras();
    	
    	setActionBarTitle(club.getName());
    	
    	this.headerView = (TextView) this.findViewById(R.id.txtHeader);
    	headerView.setText(getString(R.string.club) + ": " + club.getName());
    	
    	// add buttons to the container
    	LinearLayout layout = (LinearLayout) findViewById(R.id.layout);
    	LinearLayout layout2 = (LinearLayout) findViewById(R.id.layout2);
    	
    	// Teams (direct)
    	VisualFontIconButton btnTeams = new VisualFontIconButton(this,IconFont.symbolQuote,getString(R.string.teams));
    	btnTeams.setOnClickListener(new ClubLeagueTeamsClickListener(this));
    	layout.addView(btnTeams);
    	
    	// Tournaments
    	VisualFontIconButton btnLeagues = new VisualFontIconButton(this,IconFont.symbolQuestion,getString(R.string.leagues));
    	btnLeagues.setOnClickListener(new ClubTournamentsClickListener(this));
    	layout.addView(btnLeagues);

    	VisualFontIconButton btnLocation = new VisualFontIconButton(this,IconFont.symbolPlus,getString(R.string.contact));
    	btnLocation.setOnClickListener(new ClubLocationClickListener(this));
    	layout.addView(btnLocation);

    	// Setup the favourite button
    	if (ApplicationController.getSettings().getShowFavourites() && club.isValid())
    	{
    		// The toggle starts in the club's current favourite state. When it is not added,
    		// favouriteButton stays null, which updateFavouriteButton checks for.
    		favouriteButton = new ActiveIconButton(this,IconFont.letterB,getString(R.string.favourite),club.isFavourite());
    		favouriteButton.setOnClickListener(new FavouriteClickListener(this));
    		layout2.addView(favouriteButton);
    	}
	}

	// Favourite Button
	
    public void updateFavouriteButton()
    {
    	// Does nothing without a button or club; otherwise it mirrors club.isFavourite(). Calling
    	// it from onResume makes changes made while the screen was hidden show on return.
    	if (favouriteButton != null && club != null)
    		favouriteButton.setActive(club.isFavourite());
    }
	@Override
	public void onResume()
	{
		super.onResume();
    	
    	this.updateFavouriteButton();

    	// Only clubs with a non-empty title are saved, and the current time is stamped just before
    	// the save.
    	if (app != null && club != null && !TextUtils.isEmpty(club.getTitle()))
    	{
    		// set the last updated date
    		club.setLastUpdated(new Date());
    		app.getTracker().saveEntry(club);
    	}
	}
	@Override
	protected ListConfig createLayoutSpec()
	{
		ListConfig config = super.createLayoutSpec();
		
		config.setWidth(R.layout.activity_club_cluboverview);
				
		return config;
	}

}
