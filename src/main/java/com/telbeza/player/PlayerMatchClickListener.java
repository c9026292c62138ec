/*
 * Item click listener for a player's match list. It stores the tapped match on the activity and
 * opens a match screen, passing the activity's tournament, the match, the player and the match's
 * event info.
 */
package com.telbeza.player;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.match.MatchStatisticsActivity;
import com.telbeza.match.TeamMatch;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.tournament.TournamentMatchPlayersActivity;

class PlayerMatchClickListener implements AdapterView.OnItemClickListener
{
    final PlayerMatchesActivity activity;

    PlayerMatchClickListener(PlayerMatchesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id)
    {

        // The list position is used directly as an index into activity.matches, so the adapter's
        // rows must line up one-to-one with that list. Every element must be a TeamMatch.
        activity.match=(TeamMatch) activity.matches.get(index);


        // The settings choose the target: MatchStatisticsActivity for a tournament app, otherwise
        // TournamentMatchPlayersActivity. Both branches pass the same four extras.
        if(ApplicationController.getSettings().isTournamentApp())
        {

            //Start MatchStatisticsActivity
            Intent intent = new Intent(activity, MatchStatisticsActivity.class);
            intent.putExtra("tournament", activity.tournament);
            intent.putExtra("match", activity.match);
            intent.putExtra("player", activity.player);
            // The "draw" extra carries the match's event info.
            intent.putExtra("draw",activity.match.getEventInfo());
            activity.startActivity(intent);
        }
        else
        {
            Intent intent = new Intent(activity, TournamentMatchPlayersActivity.class);
            intent.putExtra("tournament", activity.tournament);
            intent.putExtra("match", activity.match);
            intent.putExtra("player", activity.player);
            intent.putExtra("draw",activity.match.getEventInfo());
            activity.startActivity(intent);
        }
    }
}
