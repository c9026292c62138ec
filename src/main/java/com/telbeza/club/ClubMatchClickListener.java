/*
 * Opens the team match screen with the activity's tournament when the tapped row is exactly a
 * TeamMatch; any other row type is ignored.
 */
package com.telbeza.club;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.match.TeamMatch;
import com.telbeza.match.TeamMatchActivity;

class ClubMatchClickListener implements AdapterView.OnItemClickListener {
    final ClubMatchesActivity activity;

    ClubMatchClickListener(ClubMatchesActivity matchesActivity) {
        this.activity = matchesActivity;
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        Object object = parent.getAdapter().getItem(position);
        if (object.getClass() == TeamMatch.class) {
            Intent intent = new Intent(activity, TeamMatchActivity.class);
            intent.putExtra("tournament", activity.tournament);
            intent.putExtra("match", (TeamMatch) object);
            activity.startActivity(intent);
        }
    }
}
