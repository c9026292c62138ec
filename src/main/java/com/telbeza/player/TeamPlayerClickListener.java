/*
 * Opens the tapped team member's screen. It shows the player profile when the setting allows it
 * and no tournament is set, and otherwise the tournament player screen with the tournament
 * attached.
 */
package com.telbeza.player;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.sportapp.ApplicationController;
import com.telbeza.tournament.TournamentPlayerActivity;

class TeamPlayerClickListener implements AdapterView.OnItemClickListener {
	final TeamPlayersActivity activity;

TeamPlayerClickListener(TeamPlayersActivity tournamentTeamPlayersActivity) {
activity = tournamentTeamPlayersActivity;
}

public void onItemClick(AdapterView<?> listview, View clickedView, int position, long id) {
// position indexes the activity's players list, where each entry holds its single player at index
// 0.
PlayerRankingEntry fv = (PlayerRankingEntry) activity.players.get ( position );

Player p = (Player)fv.getPlayers().get(0);


Intent intent = null;
// Any tournament present forces the tournament screen, even when profiles are enabled.
if (ApplicationController.getSettings().getShowPlayerProfile() && activity.tournament==null) {
	intent = new Intent(activity, PlayerProfileActivity.class);
}
else {
	intent = new Intent(activity, TournamentPlayerActivity.class);
	intent.putExtra("tournament",activity.tournament);
}

intent.putExtra("player",p);
activity.startActivity(intent);
}

}
