/*
 * Builds the sub-match detail screen from its fragment arguments: a one-row header list showing
 * the sub-match, a list of its players under a section heading, and an edit button bar. The fields
 * it fills are read later by PlayerItemClickListener2 and EditSubMatchClickListener, which it
 * attaches to the player list and the edit button.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.match.SubMatch;
import com.telbeza.sportapp.AdapterStyle;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.SectionItem;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

public class SubmatchPlayersFragment extends Fragment {
	/**
	 * Set in onCreateView; the listeners read these package-private fields, so they hold values
	 * only after the view is created.
	 */
	SubMatch subMatch;
	TournamentSummary tournament;
	TournamentSubmatchPlayersActivity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Both "subMatch" and "tournament" must be in the arguments, and the host must be a
		// TournamentSubmatchPlayersActivity or the cast fails.
		Bundle b = this.getArguments();
		this.subMatch = (SubMatch) b.getSerializable("subMatch");
		this.tournament = (TournamentSummary) b.getSerializable("tournament");

		this.activity = (TournamentSubmatchPlayersActivity) this.getActivity();

		View view = inflater.inflate(R.layout.fragment_submatch_players, container, false);
		
		ListView headerListView = (ListView) view.findViewById(R.id.headerListView);
		ArrayList header_items = new ArrayList();
		header_items.add(this.subMatch);
		
		VisualArrayAdapter header_adapter = new VisualArrayAdapter(this.activity, 0, header_items);
		headerListView.setAdapter(header_adapter);
				
		ListView listView = (ListView) view.findViewById(R.id.matchPlayersListView);
		ArrayList items = new ArrayList();
		
		// The heading is always the first item, so at most four non-null players follow it in team
		// order.
		items.add(new SectionItem(this.activity.getString(R.string.players)));
		if (this.subMatch.getTeam1Player1() != null) { items.add(this.subMatch.getTeam1Player1()); }
		if (this.subMatch.getTeam1Player2() != null) { items.add(this.subMatch.getTeam1Player2()); }
		if (this.subMatch.getTeam2Player1() != null) { items.add(this.subMatch.getTeam2Player1()); }
		if (this.subMatch.getTeam2Player2() != null) { items.add(this.subMatch.getTeam2Player2()); }
		
		// A size of one means only the heading is present, so a placeholder text row is added.
		if (items.size() == 1) { items.add(TournamentSubmatchPlayersActivity.instance.getString(R.string.noPlayersFound)); }
		
		VisualArrayAdapter m_adapter = new VisualArrayAdapter(view.getContext(), 0, items);
		m_adapter.setDisplayFlags(AdapterStyle.SUBMATCH_PLAYERS);
		listView.setAdapter(m_adapter);
		listView.setOnItemClickListener(new PlayerItemClickListener2(this));
		
			
		// The edit bar is made visible only when editing is enabled in settings, the parent match
		// exists, the user has edit access and the team match is not yet confirmed.
		if (ApplicationController.getSettings().isMatchEditEnabled() && this.subMatch.getMatch() != null && this.subMatch.getMatch().hasEditAccess() && !this.subMatch.getMatch().isTeamMatchConfirmed())
		{
			LinearLayout bottomButtonBar = (LinearLayout)view.findViewById(R.id.llSubmatchButtonBar);
			bottomButtonBar.setVisibility(View.VISIBLE);
			
			Button btnEdit = (Button) view.findViewById(R.id.btnEditSubMatch);
			btnEdit.setOnClickListener(new EditSubMatchClickListener(this));
		}

		return view;
	}
}
