/*
 * Opens the team screen when a team row in the draw overview list is tapped; rows of any other
 * type do nothing.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.clubteam.ClubTeamActivity;

class DrawOverviewItemClickListener implements AdapterView.OnItemClickListener {
    final TournamentDrawOverviewActivity activity;

    DrawOverviewItemClickListener(TournamentDrawOverviewActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parentView, View itemView, int position, long id) {
        Object tag = parentView.getAdapter().getItem(position);
        // An exact class comparison, so subclasses of ClubTeam are ignored as well.
        if (tag.getClass() == ClubTeam.class) {
            ClubTeam team = (ClubTeam)tag;
            // The team is tagged with the loaded draw before it goes into the intent, so the extra
            // carries that event.
            if(activity.draw != null) {
                team.setEvent(activity.draw);
            }
            Intent intent = new Intent(activity, ClubTeamActivity.class);
            intent.putExtra("tournament", activity.tournament);
            intent.putExtra("clubTeam", team);
            activity.startActivity(intent);
        }
    }
}
