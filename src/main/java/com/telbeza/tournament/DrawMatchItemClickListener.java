/*
 * Opens the detail screen for a tapped draw match, started through the page fragment. League
 * tournaments go to TeamMatchActivity and all others go to TournamentMatchPlayersActivity, and
 * both receive the tournament and the match as extras.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.match.TeamMatch;
import com.telbeza.match.TeamMatchActivity;

@SuppressWarnings("ALL")
class DrawMatchItemClickListener implements AdapterView.OnItemClickListener {

    final TournamentPageFragment launcher;
    final TournamentDrawActivity_NEW activity;

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        Intent intent;
        Object item = parent.getAdapter().getItem(position);

        // Only items whose class is exactly TeamMatch react; subclasses and other row types are
        // ignored.
        if (item.getClass() == TeamMatch.class) {
            TeamMatch match = (TeamMatch)item;
            if (activity.tournament.isLeague()) {
                intent = new Intent(activity, TeamMatchActivity.class);
                intent.putExtra("tournament", activity.tournament);
                intent.putExtra("match", match);

                //Assign the tournament and its code
                match.setTournament(activity.tournament);
                // For leagues, the tapped match object itself is also linked to the tournament and
                // its code.
                match.setTournamentCode(activity.tournament.getCode());
            } else {
                intent = new Intent(activity, TournamentMatchPlayersActivity.class);
                intent.putExtra("tournament", activity.tournament);
                intent.putExtra("match", match);
            }

            launcher.startActivity(intent, null);
        }
    }

    /* package */ DrawMatchItemClickListener(final TournamentPageFragment launcher, final TournamentDrawActivity_NEW activity) {
        this.launcher = launcher;
        this.activity = activity;
    }
}
