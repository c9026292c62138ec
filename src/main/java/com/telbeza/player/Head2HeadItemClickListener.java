/*
 * Opens PlayerHead2HeadDetailsActivity when a head-to-head list row is tapped, copying the row's
 * win and loss counts and its player1 to player4 fields into the intent extras.
 */
package com.telbeza.player;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class Head2HeadItemClickListener implements AdapterView.OnItemClickListener {
	final PlayerHead2HeadActivity activity;

	Head2HeadItemClickListener(PlayerHead2HeadActivity playerhead2headactivity) {
		activity = playerhead2headactivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		Object obj = adapterview.getItemAtPosition(i);
		// Only items whose class is exactly PlayerRankingEntry react; other row kinds are ignored.
		if (obj.getClass() == PlayerRankingEntry.class) {
			PlayerRankingEntry rankingval = (PlayerRankingEntry) obj;
			Intent in = new Intent(activity, PlayerHead2HeadDetailsActivity.class);
			int a = rankingval.getNumLosses();
			in.putExtra("numLosses",a);
			in.putExtra("numWins",rankingval.getNumWins());
			// Each player extra is added only when set, so the details screen can receive anywhere
			// from none to four player keys.
			if (rankingval.getPlayer1()!=null)
				in.putExtra("player1", rankingval.getPlayer1());
			if (rankingval.getPlayer2()!=null)
				in.putExtra("player2", rankingval.getPlayer2());
			if (rankingval.getPlayer3()!=null)
				in.putExtra("player3", rankingval.getPlayer3());
			if (rankingval.getPlayer4()!=null)
				in.putExtra("player4", rankingval.getPlayer4());
			activity.startActivity(in);
		}
	}
}
