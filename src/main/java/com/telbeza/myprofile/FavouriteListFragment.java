package com.telbeza.myprofile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telbeza.club.Club;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.player.Player;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.SwipeListFragment;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentSummary;
import com.telbeza.tournament.draw.Draw;

/**
 * One page of the favourites pager; the page index picks the activity adapter and the title.
 */
public class FavouriteListFragment extends SwipeListFragment 
{
   /**
    * The fragment argument representing the section number for a
    * fragment.
    */
	int pageIndex;
	    
   //========= Title of the favourites page at the given position =========== 
   
   public static String getTitle(int position)
   {	switch (position)
   	{	case 0:
   		return ApplicationController.getAppContext().getString(R.string.players);
   	// The tournaments title adds leagues when upcoming matches are enabled, e.g. "Tournaments /
   	// Leagues".
   	case 1:
   		if (ApplicationController.getSettings().getUpcomingMatches())
   		{	return ApplicationController.getAppContext().getString(R.string.tournaments) + " / " + ApplicationController.getAppContext().getString(R.string.leagues); }   			
			else { return ApplicationController.getAppContext().getString(R.string.tournaments); }
		case 2:
			return ApplicationController.getAppContext().getString(R.string.clubs);
		case 3:
			// League pages add a suffix, e.g. "Clubs (League)".
			return ApplicationController.getAppContext().getString(R.string.clubs) + " (" + ApplicationController.getAppContext().getString(R.string.league) + ")";
		case 4:
			return ApplicationController.getAppContext().getString(R.string.teams) + " (" + ApplicationController.getAppContext().getString(R.string.league) + ")";
		case 5:
	    	return ApplicationController.getAppContext().getString(R.string.draws) + " (" + ApplicationController.getAppContext().getString(R.string.league) + ")";
   	// Unknown positions fall back to a 1-based number, e.g. position 6 gives "7".
   	default: return "" + (position + 1);
   	}    	
   }

   //========= Inflates the layout of this Fragment ===========
   
   @Override public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
   {	return super.a(inflater, container, savedInstanceState);
   }
   
   //========= Called just before the Fragment displays its UI =========== 
   
   @Override public void a(View view, Bundle savedInstanceState) 
   {	super.a(view, savedInstanceState);  
       
       ArrayAdapter adapter;
       // Cases 0 to 5 must match the titles; other indexes leave the list unset.
       switch (pageIndex)
       {	case 0:
       		adapter = ((MyFavouritesActivity)a()).favouritesAdapter;
       		a(adapter);
       		break;
       	case 1:
       		adapter = ((MyFavouritesActivity)a()).secondListAdapter;
       		a(adapter);
       		break;
       	case 2:
       		adapter = ((MyFavouritesActivity)a()).thirdListAdapter;
       		a(adapter);
       		break;
       	case 3:
       		adapter = ((MyFavouritesActivity)a()).fourthListAdapter;
       		a(adapter);
       		break;
       	case 4:
       		adapter = ((MyFavouritesActivity)a()).fifthListAdapter;
       		a(adapter);
       		break;
       	case 5:
       		adapter = ((MyFavouritesActivity)a()).sixthListAdapter;
       		a(adapter);
       		break;
       }    	
   	// The refresh listener reloads all favourites, not only this page.
   	setOnRefreshListener(new FavouriteRefreshListener(this));
   	setRefreshPadding(com.telbeza.tennisTE.R.color.swipeRefresh_1, 
   			com.telbeza.tennisTE.R.color.swipeRefresh_2, 
   			com.telbeza.tennisTE.R.color.swipeRefresh_3, 
   			com.telbeza.tennisTE.R.color.swipeRefresh_4);
   }
   
   @Override public void a(ListView l, View v, int position, long id) 
   {	Object item = l.getAdapter().getItem(position);
     	// Exact class matches route each row type; other rows do nothing.
     	if (item.getClass() == TournamentSummary.class)
   	{ ((MyFavouritesActivity)a()).openTournament((TournamentSummary)item); }
     	else 
  		if (item.getClass() == Club.class)
     	{	Club club = (Club)item;
     		// A club without a tournament code opens as a plain club; otherwise it opens in its
     		// tournament.
     		if ((club.getTournament() == null) || TextUtils.isEmpty(club.getTournament().getCode()))
     		{	((MyFavouritesActivity)a()).openClub(club); }
     		else { ((MyFavouritesActivity)a()).openClubTournament(club.getTournament(), club); }   		
     	} else if (item.getClass() == ClubTeam.class)
     	{	ClubTeam team = (ClubTeam)item;
     		((MyFavouritesActivity)a()).openTeam(team.getTournament(), team, team.getEvent());
     	} else if (item.getClass() == Draw.class)
	 		{	Draw draw = (Draw)item;
    			((MyFavouritesActivity)a()).openDraw(draw.getTournament(), draw);
    		} else if (item.getClass() == Player.class)
    		{ ((MyFavouritesActivity)a()).openPlayer((Player)item); }
   }
   
   //========= Called when the fragment is first created =========
   
   @Override public void c(Bundle savedInstanceState) 
   {    super.c(savedInstanceState);
        // Without arguments the fragment falls back to page 1.
        pageIndex = g() != null ? g().getInt("num") : 1;
   }
}
