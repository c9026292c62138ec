/*
 * Routes taps on the mixed rows of the tournament player screen by the exact runtime class of the
 * tapped item. Matches, tournament summaries, club teams and entries each open their own screen.
 * Any other item, such as a section header, is ignored.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.match.TeamMatch;
import com.telbeza.tournament.draw.Entry;

class PlayerItemClickListener implements AdapterView.OnItemClickListener {
    final TournamentPlayerActivity activity;

    PlayerItemClickListener(TournamentPlayerActivity a) {
        activity = a;
    }


    public void onItemClick(AdapterView<?> a, View iView, int position, long theID) {
        Adapter playerAdapter = a.getAdapter();
        Object item = playerAdapter.getItem(position);
        // For a league, a new TeamMatch holding just the team match id and the tournament is
        // opened, with no event info. In other tournaments the tapped match itself is opened
        // together with its event info.
        if(item.getClass() == TeamMatch.class) {
            //We clicked a match
            if(activity.tournament.isLeague()) {
                //Show this specific match instead of tournament
                TeamMatch selected = new TeamMatch();
                selected.setMatchId(((TeamMatch) item).getTeamMatchId());
                selected.setTournament(activity.tournament);
                activity.openMatch(activity.tournament, selected, null);
            } else {
                activity.openMatch(activity.tournament, (TeamMatch) item, ((TeamMatch) item).getEventInfo());
            }
        } else if(item.getClass() == TournamentSummary.class) {
            // A summary tap needs a current player. The activity's player has its tournament
            // player id changed in place to the summary's player id before the screen opens.
            if(activity.player != null) {
                activity.player.setTournamentPlayerId(((TournamentSummary) item).getPlayerId());
                activity.openTournamentPlayer((TournamentSummary) item, activity.player);
            }
        } else if(item.getClass() == ClubTeam.class) {
            activity.openClubTeam(activity.tournament, (ClubTeam) item, null);
        } else if(item.getClass() == Entry.class) {
            Entry passedEntry = ((Entry) item);
            // An entry opens the draws screen for its event only when the event exists and has a
            // positive id; otherwise the tap does nothing.
            if(passedEntry.getEvent() != null && passedEntry.getEvent().getEventId() > 0) {
                //Open event overview for this event
                Intent intent = new Intent(activity, TournamentDrawsActivity.class);
                intent.putExtra("tournament", activity.tournament);
                intent.putExtra("event", passedEntry.getEvent());
                activity.startActivity(intent);
            }
        }
    }
}
