/*
 * Rebuilds the players adapter from activity.players, then hides progress, makes the list visible
 * when there are players and notifies the adapter. Section headers are filtered as they are copied
 * in.
 */
package com.telbeza.tournament;

import android.view.View;

class PlayersListRefresher implements Runnable
{
  final TournamentPlayersActivity activity;
  PlayersListRefresher(TournamentPlayersActivity act)
  {
    activity = act;
  }
  
  @Override
  public void run()
  {
    activity.adapter.clear();
    if (activity.players != null && activity.players.size() > 0)
    {
      activity.adapter.notifyDataSetChanged();
      for (int i = 0; i < activity.players.size(); i ++)
      {
        // a section header is only shown when a non-header item follows it
        if (activity.players.get(i).getClass().equals(com.telbeza.sportapp.SectionItem.class))
        {
          // For example [H1, H2, P] keeps H2 and P and drops H1; a header at the last index fails
          // the bounds check and is dropped.
          if (i+1 < activity.players.size() 
              &&!activity.players.get(i+1).getClass().equals(com.telbeza.sportapp.SectionItem.class))
            activity.adapter.add(activity.players.get(i));
        }
        else
          activity.adapter.add(activity.players.get(i));
      }
    }
    activity.hideProgress();
    // When there are no players, the list's visibility is left as it was.
    if (activity.players != null && activity.players.size() > 0)
      activity.listView.setVisibility(View.VISIBLE);
    activity.adapter.notifyDataSetChanged();
    
  }

}
