/*
 * Forwards any click to the search activity's doSearch, passing the clicked view.
 */
package com.telbeza.tournament;

import android.view.View;

class SearchClickListener implements View.OnClickListener
{
  final TournamentSearchActivity activity;
  SearchClickListener(TournamentSearchActivity act)
  {
    activity = act;
  }
  
  @Override
  public void onClick(View v)
  {
    activity.doSearch(v);  
  }

}
