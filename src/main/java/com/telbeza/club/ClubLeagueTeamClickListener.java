/*
 * Opens the screen for a tapped league team; it ignores rows that are not exactly a ClubTeam. The
 * activity's club is attached to the team before the team is put into the intent, so the receiving
 * screen gets the club together with it. The activity's navigation option chooses the team screen
 * or the draw overview, and the draw overview also receives the team's event as the draw.
 */
package com.telbeza.club;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.clubteam.ClubTeamActivity;
import com.telbeza.tournament.TournamentDrawOverviewActivity;

class ClubLeagueTeamClickListener implements AdapterView.OnItemClickListener {
    final ClubLeagueTeamsActivity activity;

    ClubLeagueTeamClickListener(ClubLeagueTeamsActivity teamsActivity) {
        this.activity = teamsActivity;
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {

        Object object = parent.getAdapter().getItem(position);
        Intent intent;

        if (object.getClass() == ClubTeam.class) {
            ClubTeam clubTeam = (ClubTeam) object;
            clubTeam.setClub(activity.club);

            if (activity.navOption == ClubLeagueTeamsActivity.NAV_TEAMS) {
                intent = new Intent(activity, ClubTeamActivity.class);
                intent.putExtra("tournament", clubTeam.getTournament());
                intent.putExtra("clubTeam",
                        clubTeam);

            } else {
                intent = new Intent(activity, TournamentDrawOverviewActivity.class);
                intent.putExtra("tournament", clubTeam.getTournament());
                intent.putExtra("clubTeam",
                        clubTeam);
                intent.putExtra("draw", clubTeam.getEvent());
            }

            activity.startActivity(intent);
        }
    }
}
