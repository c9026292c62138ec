/*
 * Item click listener for the head-to-head details list. It stores the tapped match and its
 * tournament on the activity, then asks the activity to open the match players.
 */
package com.telbeza.player;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.match.TeamMatch;

class PlayerHead2HeadItemClickListener implements AdapterView.OnItemClickListener
{
    final PlayerHead2HeadDetailsActivity activity;
    PlayerHead2HeadItemClickListener(PlayerHead2HeadDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id)
    {
        Object obj = adapterView.getItemAtPosition(index);
        // The exact class comparison means section headers, and any subclass of TeamMatch, are
        // ignored.
        if(obj.getClass()==TeamMatch.class)
        {
            TeamMatch match=(TeamMatch) obj;

            // Both fields are set before openMatchPlayers is called, so that call sees the newly
            // selected match.
            activity.match=match;
            activity.tournament = activity.match.getTournament();
            activity.openMatchPlayers();

        }
    }
}
