/*
 * Lists the matches of a draw. onCreate links the draw to the tournament, sends item clicks to
 * MatchItemClickListener, lifts the list above the slider and starts DrawMatchesLoadTask. No
 * adapter is set in this class.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import app.drawer.ListConfig;
import com.telbeza.tennisTE.R;

public class TournamentDrawMatchesActivity extends TournamentParentActivity {
	TournamentDrawMatchesActivity activity4;
	ListView matchesList;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity4 = this;
		
		readIntentExtras();
		// Requires a non-null draw, so readIntentExtras must run first.
		draw.setTournament(tournament);
		
		setActionBarTitle(getString(R.string.matches));
	
		matchesList = (ListView) findViewById(R.id.matchesListView);

		matchesList.setOnItemClickListener(new MatchItemClickListener(this));
		ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) matchesList
				.getLayoutParams();
		margin.bottomMargin = sliderWidth;
		matchesList.setLayoutParams(margin);
		DrawMatchesLoadTask task = new DrawMatchesLoadTask(this, null);
		task.execute();

	}
			@Override
			public void onResume(){
				super.onResume();

			}
			@Override
			protected ListConfig createLayoutSpec() {
				
				ListConfig uiSpec = super.createLayoutSpec();

				uiSpec.setWidth(R.layout.activity_tournament_drawmatches);

				return uiSpec;
			}
}
