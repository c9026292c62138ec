/*
 * Swipe-refresh handler for a tournaments page that calls loadTournaments(true) on the host
 * MyTournamentsActivity.
 */
package com.telbeza.myprofile;

class TournamentRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener
{	final TournamentListFragment parent;
	
	TournamentRefreshListener(TournamentListFragment parent) { this.parent = parent; }
	
	@Override public void onRefresh() 
	{	((MyTournamentsActivity)parent.getActivity()).loadTournaments(true); 
	}
	
}
