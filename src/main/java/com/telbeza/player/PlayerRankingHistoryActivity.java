/*
 * Screen showing a player's ranking history. It binds the player header, takes a Ranking from the
 * intent extras and starts a RankingHistoryLoader with it, while taps on history rows go to a
 * RankingHistoryClickListener.
 */
package com.telbeza.player;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.drawer.ListConfig;
import com.telbeza.ranking.Ranking;
import com.telbeza.ranking.RankingGraphView;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;

public class PlayerRankingHistoryActivity extends parentActivity {

	ListView historyListView;
	LinearLayout historyGraph;
	private Ranking ranking;
	RankingGraphView rankingData;
	private playerHeaderView header;
	public static PlayerRankingHistoryActivity instance;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The static instance points at the most recently created screen.
		PlayerRankingHistoryActivity.instance = this;

		// readIntentExtras must run first, because player is read right after it for the title and
		// header.
		readIntentExtras();
		setActionBarTitle(getString(R.string.ranking)+": "+player.getDisplayName());
		
		header = (playerHeaderView) findViewById(R.id.window_player_header);
		header.bindPlayer(player);
		
		Bundle extras = getIntent().getExtras();
		// With no extras, ranking stays null and the loader still runs with a one-element array
		// holding null.
		if (extras != null) {
			ranking = (Ranking) extras.getSerializable("ranking");
		}
		historyGraph = (LinearLayout) findViewById(R.id.historygraph);
		historyListView = (ListView)findViewById(R.id.historyListView);
		historyListView.setOnItemClickListener(new RankingHistoryClickListener(this));
		
		
		RankingHistoryLoader loader = new RankingHistoryLoader(this,null);
		loader.execute(new Ranking[] { ranking });

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	protected ListConfig createLayoutSpec() {
		// The parent's spec is kept, and only this screen's layout resource is passed to it
		// through setWidth.
		ListConfig parentSpec = super.createLayoutSpec();
		parentSpec.setWidth(R.layout.activity_player_profile_rankinghistory);

		return parentSpec;
	}
}
