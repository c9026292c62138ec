package com.telbeza.myprofile;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.telbeza.sportapp.SwipeListFragment;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tournament.TournamentSummary;

/**
 * One page of the tournaments pager; the page index picks which activity list it shows.
 */
public class TournamentListFragment extends SwipeListFragment
{	   /**
	    * The fragment argument representing the section number for a
	    * fragment.
	    */
	   int pageIndex;
	   
	   //========= Called just before the Fragment displays its UI ===========
	   
	   @Override public void onViewCreated(View view, Bundle savedInstanceState) 
	   {	super.onViewCreated(view, savedInstanceState);  
                 
	   	// Page 0 shows upcoming tournaments, page 1 played ones; any other index leaves the list
	   	// unset.
	   	switch (pageIndex)
	   	{	case 0: 
	   		/* Will convert the list of objects into an adapter so we can 
	           pass it into our ListView. */
	   		VisualArrayAdapter listAdapter = new VisualArrayAdapter(getActivity(), com.telbeza.tennisTE.R.id.text, ((MyTournamentsActivity)getActivity()).tournaments);
            // Set the listAdapter into the ListView
	        setListAdapter(listAdapter);
	        break;
	   	case 1:
	   		// Unlike page 0, this adapter gets 0 as its resource id.
	   		VisualArrayAdapter listAdapter1 = new VisualArrayAdapter(getActivity(), 0, ((MyTournamentsActivity)getActivity()).tournamentList);
	   		setListAdapter(listAdapter1);
	   		break;
	   	}
	   	
	   	// The listener is set on every page, so a swipe on either page reloads both lists.
	   	setOnRefreshListener(new TournamentRefreshListener(this));
	   	setRefreshPadding(com.telbeza.tennisTE.R.color.swipeRefresh_1, 
	   			com.telbeza.tennisTE.R.color.swipeRefresh_2, 
	   			com.telbeza.tennisTE.R.color.swipeRefresh_3, 
	   			com.telbeza.tennisTE.R.color.swipeRefresh_4);
	   }
	   
	   @Override public void onListItemClick(ListView l, View v, int position, long id) 
	   {	Object item = l.getAdapter().getItem(position);
	     	// An exact class match skips banners and any other row types.
	     	if (item.getClass() == TournamentSummary.class)
	   	{  ((MyTournamentsActivity)getActivity()).openTournament((TournamentSummary)item); }
	   } 
	   
	   //========= Called when the fragment is first created =========
	   
	   @Override public void onCreate(Bundle savedInstanceState) 
	   {    super.onCreate(savedInstanceState);
	        // Without arguments the fragment falls back to page 1, the played list.
	        pageIndex = getArguments() != null ? getArguments().getInt("num") : 1;
	    }
	   
}
