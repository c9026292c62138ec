/*
 * Opens the team match screen when a team match row is tapped, passing the activity's tournament,
 * its club team and the tapped match as extras.
 */
package com.telbeza.clubteam;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.match.TeamMatch;
import com.telbeza.match.TeamMatchActivity;

class MatchClickListener implements AdapterView.OnItemClickListener {
  final ClubTeamMatchesActivity activity;
  
  MatchClickListener(ClubTeamMatchesActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    Object item = parent.getAdapter().getItem(position);
    
    // Exact class comparison: rows of any other class, subclasses included, are ignored.
    if (item.getClass() == TeamMatch.class) {
      TeamMatch match = (TeamMatch)item;
      
      // The tournament code is set on the match before it is put into the intent.
      match.setTournamentCode(this.activity.tournament.getCode());
      
      Intent intent = new Intent(this.activity, TeamMatchActivity.class);
      
      intent.putExtra("tournament", this.activity.tournament);
      intent.putExtra("clubTeam", this.activity.clubTeam);
      intent.putExtra("match", match);
      this.activity.startActivity(intent);
    }
  }
}
