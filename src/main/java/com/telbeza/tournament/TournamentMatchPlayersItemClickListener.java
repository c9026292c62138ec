/*
 * Opens TournamentPlayerActivity for the first player of a tapped ranking entry in the match
 * players list, passing the tournament and that player as intent extras.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.player.Player;
import com.telbeza.player.PlayerRankingEntry;
import com.telbeza.tennisTE.R;

class TournamentMatchPlayersItemClickListener implements AdapterView.OnItemClickListener {
	final TournamentMatchPlayersActivity activity;

	TournamentMatchPlayersItemClickListener(TournamentMatchPlayersActivity a) {
		activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Object o = parent.getItemAtPosition(pos);
		// Only items whose class is exactly PlayerRankingEntry react; an entry whose player list
		// is null or empty does nothing and shows no message.
		if (o.getClass() == PlayerRankingEntry.class) {
			PlayerRankingEntry r = (PlayerRankingEntry) o;
			if (r.getPlayers() != null && r.getPlayers().size() > 0) {
				// Only the first player is opened even when the entry holds several, and a null
				// first player shows a no-info toast instead.
				Player p = (Player) r.getPlayers().get(0);
				if (p != null) {
					Intent i = new Intent(activity,
							TournamentPlayerActivity.class);
					i.putExtra("tournament", activity.tournament);
					i.putExtra("player", p);
					activity.startActivity(i);
				} else {
					activity.showToast(TournamentMatchPlayersActivity.activity
							.getString(R.string.noinfoatthismoment));
				}
			}
		}
	}
}
