/*
 * Opens a team's screen when a team row in the tournament teams list is tapped, passing the
 * tournament and the team as extras.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.clubteam.ClubTeamActivity;

class TeamItemClickListener implements AdapterView.OnItemClickListener {
    final TournamentTeamsActivity activity;

    TeamItemClickListener(TournamentTeamsActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parentView, View itemView, int position, long id) {
        Object tag = parentView.getItemAtPosition(position);
        // Only rows whose class is exactly ClubTeam open a screen. No event is set here;
        // TeamsLoadTask gives each team its draw when it parses it.
        if (tag.getClass() == ClubTeam.class) {
            Intent intent = new Intent(activity, ClubTeamActivity.class);
            intent.putExtra("tournament", activity.tournament);
            intent.putExtra("clubTeam", (ClubTeam)tag);
            activity.startActivity(intent);
        }
    }
}
