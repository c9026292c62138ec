/*
 * Opens ClubTeamActivity for a team tapped in the standings list, passing the activity's
 * tournament and the tapped team as intent extras.
 */
package com.telbeza.clubteam;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * An item click listener to navigate to a ClubTeam's activity when one is clicked.
 */
class ClubTeamStandingsItemClickListener implements AdapterView.OnItemClickListener {
    final ClubTeamStandingsActivity activity;
    ClubTeamStandingsItemClickListener(ClubTeamStandingsActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Launch the ClubTeam activity.
        Object clicked = parent.getAdapter().getItem(position);
        // Only items whose class is exactly ClubTeam navigate; section headers and other rows are
        // ignored.
        if (clicked.getClass() == ClubTeam.class) {
            ClubTeam clubTeam = (ClubTeam)clicked;
            // Gives the tapped team the viewed team's event before it goes into the intent.
            if (this.activity.clubTeam.getEvent() != null) {
                clubTeam.setEvent(this.activity.clubTeam.getEvent());
            }
            Intent intent = new Intent(this.activity, ClubTeamActivity.class);
            intent.putExtra("tournament", this.activity.tournament);
            intent.putExtra("clubTeam", clubTeam);
            this.activity.startActivity(intent);
        }
    }
}
