/*
 * Opens the club team screen when a team row is tapped in the draw standings list, and passes
 * along the activity's tournament.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.clubteam.ClubTeamActivity;

class DrawStandingsItemClickListener implements AdapterView.OnItemClickListener {
    final TournamentDrawStandingsActivity activity;

    DrawStandingsItemClickListener(TournamentDrawStandingsActivity a) {
        super();
        activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> a, View iView, int position, long theID) {
        Adapter adapter = a.getAdapter();
        Object item = adapter.getItem(position);
        // A row reacts only when its item's runtime class is exactly ClubTeam. Before the team is
        // put into the intent under the clubTeam key, its event is set to the activity's draw when
        // there is one.
        if(item.getClass() == ClubTeam.class) {
            ClubTeam c = (ClubTeam) item;
            if(activity.draw != null) {
                c.setEvent(activity.draw);
            }
            Intent intent = new Intent(activity, ClubTeamActivity.class);
            intent.putExtra("tournament", activity.tournament);
            intent.putExtra("clubTeam", c);
            activity.startActivity(intent);
        }
    }
}
