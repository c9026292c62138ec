/*
 * When run, hides the soft keyboard from the search field's window and loads results for the query
 * captured at construction. The search uses that stored query, not the field's text at run time.
 */
package com.telbeza.tournament;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class SearchDelayedRunnable implements Runnable
{
  final TournamentSearchActivity activity;
  final String query;
  SearchDelayedRunnable(TournamentSearchActivity act,String filter)
  {
    activity = act;
    query = filter;
  }

  @Override
  public void run()
  {
      InputMethodManager mgr = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      mgr.hideSoftInputFromWindow(activity.searchText.getWindowToken(), 0);
      activity.loadSearchResults(query);
  }
}
