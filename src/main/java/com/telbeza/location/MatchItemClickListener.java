/*
 * Opens TeamMatchActivity for a tapped list row, but only when the row's item is exactly a
 * TeamMatch.
 */
package com.telbeza.location;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.match.TeamMatch;
import com.telbeza.match.TeamMatchActivity;

class MatchItemClickListener implements AdapterView.OnItemClickListener {
    final TournamentLocationMatchesActivity activity;

    MatchItemClickListener(TournamentLocationMatchesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getAdapter().getItem(position);
        // The exact class comparison skips other row types and any TeamMatch subclass, so those
        // taps do nothing.
        if (item.getClass() == TeamMatch.class) {
            TeamMatch match = (TeamMatch) item;
            // The match is stamped with the activity's tournament code before it is serialised
            // into the intent.
            match.setTournamentCode(activity.tournament.getCode());
            Intent intent = new Intent(activity, TeamMatchActivity.class);
            intent.putExtra("tournament", activity.tournament);
            intent.putExtra("match", match);

            activity.startActivity(intent);
        }
    }

}
