/*
 * Opens a detail screen for a tapped search result, chosen by exact runtime class. A ClubTeam
 * opens ClubTeamActivity, a Player opens TournamentPlayerActivity and a Club opens
 * TournamentClubActivity. Each intent carries the activity's tournament under "tournament" and the
 * item under its own key. Items of any other class do nothing.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.club.Club;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.clubteam.ClubTeamActivity;
import com.telbeza.player.Player;

class SearchItemClickListener implements AdapterView.OnItemClickListener
{
  final TournamentSearchActivity activity;
  SearchItemClickListener(TournamentSearchActivity act)
  {
    activity = act;
  }
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Object object = parent.getAdapter().getItem(position);
    // The checks compare exact classes, so a subclass matches none of them; at most one branch
    // runs because the three classes differ.
    if (object.getClass() == ClubTeam.class)
    {
      Intent intent = new Intent(activity,ClubTeamActivity.class);
      intent.putExtra("tournament", activity.tournament);
      intent.putExtra("clubTeam",(ClubTeam)object);
      activity.startActivity(intent);
    }
    if (object.getClass() == Player.class)
    {
      Intent intent = new Intent(activity,TournamentPlayerActivity.class);
      intent.putExtra("tournament", activity.tournament);
      intent.putExtra("player",(Player)object);
      activity.startActivity(intent);
    }
    if (object.getClass() == Club.class)
    {
      Intent intent = new Intent(activity,TournamentClubActivity.class);
      intent.putExtra("tournament", activity.tournament);
      intent.putExtra("club",(Club)object);
      activity.startActivity(intent);
    }
    
  }

}
