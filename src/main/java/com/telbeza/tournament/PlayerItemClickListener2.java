/*
 * Opens the tournament player screen when a row holding a Player is tapped in a sub-match's player
 * list, passing the fragment's tournament and that player. The exact class check skips the section
 * heading and the no-players text.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.player.Player;

class PlayerItemClickListener2 implements AdapterView.OnItemClickListener {
	final SubmatchPlayersFragment fragment;
	
	PlayerItemClickListener2(SubmatchPlayersFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> a, View v, int i, long l) {
		Object o = a.getItemAtPosition(i);
		if (o.getClass() == Player.class) {
			Intent intent = new Intent(this.fragment.activity, TournamentPlayerActivity.class);

			intent.putExtra("tournament", this.fragment.tournament);
			intent.putExtra("player", (Player) o);
			
			this.fragment.startActivity(intent, null);
		}
	}
}
