/*
 * Starts a search when the keyboard's search action fires and returns true to consume it. Any
 * other action ID returns false, so default handling continues.
 */
package com.telbeza.tournament;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener
{
  final TournamentSearchActivity activity;
  SearchEditorActionListener(TournamentSearchActivity act)
  {
    activity = act;
  }
  
  @Override
  public boolean onEditorAction(TextView view, int actionID,KeyEvent keyevent)
  {
      switch (actionID)
      {
      case EditorInfo.IME_ACTION_SEARCH:
        activity.doSearch(view);
        return true;
      }
      return false;
  }

}
