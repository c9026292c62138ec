/*
 * Copies activity.results into the results adapter, showing the list when there are results and
 * hiding it otherwise. It then lets the activity refresh its other views and finally notifies the
 * adapter.
 */
package com.telbeza.tournament;

import android.view.View;

class SearchResultsRefresher implements Runnable
{
  final TournamentSearchActivity activity;
  SearchResultsRefresher(TournamentSearchActivity act)
  {
    activity = act;
  }
  
  @Override
  public void run()
  {
    activity.resultsAdapter.clear();
    if (activity.results != null && activity.results.size() > 0)
    {
      activity.resultsAdapter.notifyDataSetChanged();
      for (int i = 0; i < activity.results.size(); i ++)
      {
        activity.resultsAdapter.add(activity.results.get(i));
      }
      activity.resultsListView.setVisibility(View.VISIBLE);
    }
    else
    {
      activity.resultsListView.setVisibility(View.GONE);
    }
    activity.updateViews();
    activity.resultsAdapter.notifyDataSetChanged();

  }

}
