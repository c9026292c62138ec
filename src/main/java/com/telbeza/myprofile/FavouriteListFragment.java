/*
 * Swipe-to-refresh list page for one tab of the favourites screen. onCreate reads the page index
 * from the "num" argument, and onViewCreated uses that index to bind one of the host
 * MyFavouritesActivity's adapters and install a refresh listener that reloads favourites through
 * the activity. Item clicks dispatch on the item's exact class to the activity's open methods, and
 * the static getTitle supplies each tab's caption.
 */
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
   	// Page 1's caption depends on the league-tab setting, so it can differ between calls if that
   	// setting changes.
   	case 1:
   		// With the league tab on, the tournaments and leagues strings are joined by " / ";
   		// otherwise only the tournaments string is returned.
   		if (ApplicationController.getSettings().getShowLeagueTab())
   		{	return ApplicationController.getAppContext().getString(R.string.tournaments) + " / " + ApplicationController.getAppContext().getString(R.string.leagues); }   			
			else { return ApplicationController.getAppContext().getString(R.string.tournaments); }
		case 2:
			return ApplicationController.getAppContext().getString(R.string.clubs);
		case 3:
			// Pages 3 to 5 append the league string in parentheses to their base caption, giving
			// clubs + " (" + league + ")" here.
			return ApplicationController.getAppContext().getString(R.string.clubs) + " (" + ApplicationController.getAppContext().getString(R.string.league) + ")";
		case 4:
			return ApplicationController.getAppContext().getString(R.string.teams) + " (" + ApplicationController.getAppContext().getString(R.string.league) + ")";
		case 5:
	    	return ApplicationController.getAppContext().getString(R.string.draws) + " (" + ApplicationController.getAppContext().getString(R.string.league) + ")";
   	// Any other position falls back to its one-based number as text, so position 7 yields "8".
   	default: return "" + (position + 1);
   	}    	
   }

   //========= Inflates the layout of this Fragment ===========
   
   @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
   {	return super.onCreateView(inflater, container, savedInstanceState);
   }
   
   //========= Called just before the Fragment displays its UI =========== 
   
   @Override public void onViewCreated(View view, Bundle savedInstanceState) 
   {	super.onViewCreated(view, savedInstanceState);  
       
       // The host activity must be a MyFavouritesActivity, or the casts below throw
       // ClassCastException.
       ArrayAdapter adapter;
       // The mapping does not follow field order: page 0 binds favouritesAdapter and page 5 binds
       // firstListAdapter. For an index outside 0 to 5 this method sets no adapter.
       switch (pageIndex)
       {	case 0:
       		adapter = ((MyFavouritesActivity)getActivity()).favouritesAdapter;
       		setListAdapter(adapter);
       		break;
       	case 1:
       		adapter = ((MyFavouritesActivity)getActivity()).secondListAdapter;
       		setListAdapter(adapter);
       		break;
       	case 2:
       		adapter = ((MyFavouritesActivity)getActivity()).thirdListAdapter;
       		setListAdapter(adapter);
       		break;
       	case 3:
       		adapter = ((MyFavouritesActivity)getActivity()).fourthListAdapter;
       		setListAdapter(adapter);
       		break;
       	case 4:
       		adapter = ((MyFavouritesActivity)getActivity()).fifthListAdapter;
       		setListAdapter(adapter);
       		break;
       	case 5:
       		adapter = ((MyFavouritesActivity)getActivity()).firstListAdapter;
       		setListAdapter(adapter);
       		break;
       }    	
   	// The listener reloads favourites for the whole activity, not only this page.
   	setOnRefreshListener(new FavouriteRefreshListener(this));
   	setRefreshPadding(com.telbeza.tennisTE.R.color.swipeRefresh_1, 
   			com.telbeza.tennisTE.R.color.swipeRefresh_2, 
   			com.telbeza.tennisTE.R.color.swipeRefresh_3, 
   			com.telbeza.tennisTE.R.color.swipeRefresh_4);
   }
   
   /**
    * Dispatch uses exact class equality, so a subclass of these types matches no branch and the
    * click does nothing. A null item would make getClass() throw.
    */
   @Override public void onListItemClick(ListView l, View v, int position, long id) 
   {	Object item = l.getAdapter().getItem(position);
     	if (item.getClass() == TournamentSummary.class)
   	{ ((MyFavouritesActivity)getActivity()).openTournament((TournamentSummary)item); }
     	else 
  		if (item.getClass() == Club.class)
     	{	Club club = (Club)item;
     		// A club with no tournament, or whose tournament code is empty, opens as a standalone
     		// club; otherwise it opens inside its tournament.
     		if ((club.getTournament() == null) || TextUtils.isEmpty(club.getTournament().getCode()))
     		{	((MyFavouritesActivity)getActivity()).openClub(club); }
     		else { ((MyFavouritesActivity)getActivity()).openTournamentClub(club.getTournament(), club); }   		
     	} else if (item.getClass() == ClubTeam.class)
     	{	ClubTeam team = (ClubTeam)item;
     		((MyFavouritesActivity)getActivity()).openClubTeam(team.getTournament(), team, team.getEvent());
     	} else if (item.getClass() == Draw.class)
	 		{	Draw draw = (Draw)item;
    			((MyFavouritesActivity)getActivity()).openDraw(draw.getTournament(), draw);
    		} else if (item.getClass() == Player.class)
    		{ ((MyFavouritesActivity)getActivity()).openPlayer((Player)item); }
   }
   
   //========= Called when the fragment is first created =========
   
   @Override public void onCreate(Bundle savedInstanceState) 
   {    super.onCreate(savedInstanceState);
        // Without arguments the page defaults to 1, not 0, so such a fragment binds
        // secondListAdapter.
        pageIndex = getArguments() != null ? getArguments().getInt("num") : 1;
   }
}
