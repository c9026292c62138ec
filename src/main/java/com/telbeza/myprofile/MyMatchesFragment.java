/*
 * One page of MyMatchesActivity's pager. The "num" argument picks which of the activity's adapters
 * the list shows: matchesAdapter for page 0, entriesAdapter for page 1. Tapping a match asks the
 * activity to open it. Long-pressing shows the options_menu_mymatch context menu, whose
 * add-to-agenda item fills in a calendar insert intent. Pull-to-refresh goes through
 * MyMatchesRefreshListener. The host must be a MyMatchesActivity, because the code casts
 * getActivity() to that type.
 */
package com.telbeza.myprofile;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telbeza.common.AppUtils;
import com.telbeza.match.TeamMatch;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.SwipeListFragment;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tennisTE.R;

public class MyMatchesFragment extends SwipeListFragment {

	/**
	 * Set in onCreate from the arguments, defaulting to 1 without them; onViewCreated reads it
	 * afterwards.
	 */
	int pageNumber;
	
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
	    AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
	    switch(item.getItemId()) {
	        case R.id.add_to_agenda:
	        	final View contextView = info.targetView;
	        	final int clickPos = info.position;
	        	final long clickId = info.id;
	        	Object clickedItem = getListView().getAdapter().getItem(clickPos);
	        	// Only an item whose class is exactly TeamMatch and that has a planned time gets
	        	// an event.
	        	if(clickedItem.getClass() == TeamMatch.class && ((TeamMatch) clickedItem).getPlannedTime() != null) {
	        		Context context = getActivity();
	        		TeamMatch clickedMatch = (TeamMatch) clickedItem;
	        		
	        		long beginTime = clickedMatch.getPlannedTime().getTime();
	        		// The end time is the begin time plus 3,600,000 ms. For example, 14:00 gives
	        		// 15:00.
	        		long endTime = beginTime + (60 * 60 * 1000); //plus 1 hour
	        		
	        		// The title joins the tournament name (or the "match" string when there is
	        		// none), the event name and the formatted time. For example: "Open MS 14:00".
	        		// The details hold the tournament and event, a line break, then the
	        		// participants.
	        		String title = "";
	        		String details = "";
		        	if(clickedMatch.getTournament() != null)
		        	{
		        		title = title + clickedMatch.getTournament().getName();
		        		details = details + clickedMatch.getTournament().getName();
		        	}
		        	else
		        	{
		        		title = title + ApplicationController.getAppContext().getString(R.string.match);
		        	}
		        	if(clickedMatch.getEventInfo() != null)
		        	{
		        		title = title + " " + clickedMatch.getEventInfo().getDisplayName();
		        		details = details + " " + clickedMatch.getEventInfo().getDisplayName();
		        	}
		        	if(clickedMatch.getPlannedTime() != null)
		        	{
		        		title = title + " " + AppUtils.formatTime(clickedMatch.getPlannedTime());
		        	}
		        	details = details + System.getProperty("line.separator");
		        	// Team matches use team names and mark a missing side with "?"; other matches
		        	// use entry display names and mark a missing side with "[?]". For example,
		        	// only team 1 "A" gives " A - ?". With both sides missing, no participant text
		        	// is added, but the closing line separator still is.
		        	if(clickedMatch.isTeamMatch())
		        	{
		        		if(!TextUtils.isEmpty(clickedMatch.getTeam1Name()) && !TextUtils.isEmpty(clickedMatch.getTeam2Name()))
			        	{
			        		details += " " + clickedMatch.getTeam1Name() + " - " + clickedMatch.getTeam2Name();
			        	}
			        	else if(!TextUtils.isEmpty(clickedMatch.getTeam1Name()))
			        	{
			        		details += " " + clickedMatch.getTeam1Name() + " - " + "?";
			        	}
			        	else if(!TextUtils.isEmpty(clickedMatch.getTeam2Name()))
			        	{
			        		details += " ? - " + clickedMatch.getTeam2Name();
			        	}
		        	}
		        	else
		        	{
		        		String team1 = "";
		        		String team2 = "";
		        		if(clickedMatch.getTeam1Entry() != null)
		        		{
		        			team1 = clickedMatch.getTeam1Entry().getDisplayName();
		        		}
		        		if(clickedMatch.getTeam2Entry() != null)
		        		{
		        			team2 = clickedMatch.getTeam2Entry().getDisplayName();
		        		}
		        		if(team1.length() > 0 && team2.length() > 0)
			        	{
			        		details += " " + team1 + " - " + team2;
			        	}
			        	else if(team1.length() > 0)
			        	{
			        		details += " " + team1 + " - " + "[?]";
			        	}
			        	else if(team2.length() > 0)
			        	{
			        		details += " [?] - " + team2;
			        	}
		        	}
		        	details += System.getProperty("line.separator");
		        	
	        		// CalendarContract exists only from API 14; below it, nothing is started, yet
	        		// the method still returns true.
	        		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
		        	      Intent calIntent = new Intent(Intent.ACTION_INSERT)
		        	          .setData(CalendarContract.Events.CONTENT_URI)
		        	          .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime)
		        	          .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime)
		        	          .putExtra("color", 0xFFFF9C00);
		        	      calIntent.putExtra("color_type", 1);
		        	      calIntent.putExtra(CalendarContract.Events.TITLE, title);
		        	      calIntent.putExtra(CalendarContract.Events.DESCRIPTION, details);
		        	      calIntent.putExtra(CalendarContract.Events.EVENT_COLOR, 0xFFFF9C00);
		        	      calIntent.putExtra(CalendarContract.Events.EVENT_COLOR_KEY, 1);
		        	      context.startActivity(calIntent);
		        	    }
	        	}
	        	
	            return true;
	        default:
	            return false;
	    }
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// Lets the activity add its own menu items first, then appends the fragment's menu.
		getActivity().onCreateContextMenu(menu, v, menuInfo);
	    MenuInflater inflater = getActivity().getMenuInflater();
	    inflater.inflate(R.menu.options_menu_mymatch, menu);
	}
	
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		VisualArrayAdapter selectedAdapter = null;
		
		// A pageNumber other than 0 or 1 leaves the list without an adapter from this switch.
		switch(pageNumber) {
		case 0:
			selectedAdapter = ((MyMatchesActivity)getActivity()).matchesAdapter;
			setListAdapter(selectedAdapter);
			break;
		case 1:
			selectedAdapter = ((MyMatchesActivity)getActivity()).entriesAdapter;
			setListAdapter(selectedAdapter);
			break;
		}
		
		// Registering this fragment routes long-presses to onCreateContextMenu, and the chosen
		// item to onContextItemSelected.
		getListView().setOnCreateContextMenuListener(this);
		
		setOnRefreshListener(new MyMatchesRefreshListener(this));
		
		setRefreshPadding(R.color.swipeRefresh_1, R.color.swipeRefresh_2, R.color.swipeRefresh_3, R.color.swipeRefresh_4);
		
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The match opens through the activity, with its tournament, the match itself and its
		// event info.
		Object clickedItem = l.getAdapter().getItem(position);
		if(clickedItem.getClass() == TeamMatch.class) {
			TeamMatch clickedMatch = (TeamMatch) clickedItem;
			((MyMatchesActivity)getActivity()).openMatch(clickedMatch.getTournament(), clickedMatch, clickedMatch.getEventInfo());
		}
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// page index from the fragment arguments
		pageNumber = getArguments() != null ? getArguments().getInt("num") : 1;
	}
	
}
