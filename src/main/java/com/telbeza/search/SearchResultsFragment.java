/*
 * Builds the list view for one page of the club and league search pager, chosen by the "page"
 * argument: page 0 lists clubs and opens a club on tap, and page 1 lists leagues and opens a
 * tournament on tap. The adapters come from the constructor and are shared with the activity, so
 * the load tasks that refill the activity's lists also update the rows shown here.
 */
package com.telbeza.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tennisTE.R;

public class SearchResultsFragment extends android.support.v4.app.Fragment {
	private VisualArrayAdapter clubAdapter;
	private VisualArrayAdapter leagueAdapter;

	/**
	 * With this constructor the adapters stay null, so the list is left without an adapter.
	 */
	public SearchResultsFragment() {
	}

	public SearchResultsFragment(VisualArrayAdapter clubAdapter, VisualArrayAdapter leagueAdapter) {
		this.clubAdapter = clubAdapter;
		this.leagueAdapter = leagueAdapter;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Arguments must have been set, as SearchPagerAdapter does; otherwise getArguments returns
		// null and this line throws.
		int page = getArguments().getInt("page");
		ListView list;
		View view = null;
		
		SearchClubAndLeagueActivity activity = (SearchClubAndLeagueActivity)getActivity();

		switch (page) {
		case 0:
			view = inflater.inflate(R.layout.activity_search_leagueclub_fragment, container,	false);
			list = (ListView)view.findViewById(R.id.ListView);
			list.setOnItemClickListener(new ClubClickListener(this, activity));
			if (clubAdapter != null) list.setAdapter(clubAdapter);
			break;
		case 1:
			view = inflater.inflate(R.layout.activity_search_leagueclub_fragment, container,	false);
			list = (ListView)view.findViewById(R.id.ListView);
			list.setOnItemClickListener(new TournamentClickListener2(this, activity));
			if (leagueAdapter != null) list.setAdapter(leagueAdapter);
			break;
		default:
			// Any other page number yields no view.
			return null;
		}
		// The layout's empty view is shown while the list's adapter has no rows.
		list.setEmptyView(view.findViewById(android.R.id.empty));
		
		ProgressBar spinner = (ProgressBar)view.findViewById(R.id.loadingSpinner);
		
		return view;
	}
}
