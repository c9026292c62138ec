/*
 * Opens details for a tapped seeding entry. An entry with more than one player opens
 * TeamPlayersActivity with the whole entry under "team". An entry with exactly one player opens
 * TournamentPlayerActivity with that player under "player". An entry with no players shows a
 * general error toast. Items that are not PlayerRankingEntry are ignored.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.player.Player;
import com.telbeza.player.PlayerRankingEntry;
import com.telbeza.player.TeamPlayersActivity;
import com.telbeza.tennisTE.R;

import java.io.Serializable;

class SeedingItemClickListener  implements AdapterView.OnItemClickListener
{
 final TournamentSeedingActivity activity;
 SeedingItemClickListener(TournamentSeedingActivity act)
 {
   activity = act;
 }
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Object obj = parent.getItemAtPosition(position);
    if (obj.getClass() == PlayerRankingEntry.class)
    {
      PlayerRankingEntry entry = (PlayerRankingEntry)obj;
      Intent intent = null;
      String key = null;
      // The extra defaults to the whole entry and is replaced by the single player only in the
      // one-player case.
      Serializable pass = entry;
      if (entry.getPlayers().size() > 1)
      {
        intent = new Intent(activity,TeamPlayersActivity.class);
        intent.putExtra("tournament", activity.tournament);
        key = "team";
      }
      else
      {
       if (entry.getPlayers().size() > 0)
       {
         intent = new Intent(activity,TournamentPlayerActivity.class);
         intent.putExtra("tournament", activity.tournament);
         pass = (Player) entry.getPlayers().get(0);
         key = "player";
       }
       else
       {
         // Returns before the putExtra below, because intent and key are still null on this path.
         activity.showToast(TournamentSeedingActivity.instance.getString(R.string.generalError));
         return;
       }
      }
      intent.putExtra(key,pass);
      activity.startActivity(intent);
    }    
  }
}
