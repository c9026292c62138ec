/*
 * Shows per-player statistics for a draw in a list. Item clicks go to
 * DrawPlayerStatsItemClickListener, the list is lifted above the slider, and DrawPlayerStatsTask
 * is started at the end of onCreate. onResume adds nothing to the parent.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import app.drawer.ListConfig;
import com.telbeza.tennisTE.R;

public class TournamentDrawPlayerStatsActivity extends TournamentParentActivity {
	TournamentDrawPlayerStatsActivity activity5;

	ListView statsList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Self-reference, used here to fetch the title string.
		activity5 = this;
		readIntentExtras();
		setActionBarTitle(activity5.getString(R.string.statistics));
		statsList = (ListView) findViewById(R.id.statisticsListView);
		statsList.setOnItemClickListener(new DrawPlayerStatsItemClickListener(this));
		ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) statsList.getLayoutParams();
		margin.bottomMargin = sliderWidth;
		statsList.setLayoutParams(margin);
		DrawPlayerStatsTask task = new DrawPlayerStatsTask(this, null);

		task.execute();
	}
	@Override
	public void onResume(){
		super.onResume();

	}
	@Override
	protected ListConfig createLayoutSpec() {
		
		ListConfig uiSpec = super.createLayoutSpec();

		uiSpec.setWidth(R.layout.activity_tournament_draw_playerstats);

		return uiSpec;

	}

}
