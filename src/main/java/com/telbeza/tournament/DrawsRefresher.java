/*
 * Runnable that re-runs the draws activity's static fetchDraws for the held activity, so the fetch
 * can be posted to a handler or thread.
 */
package com.telbeza.tournament;

class DrawsRefresher implements Runnable
{
  final TournamentDrawsActivity activity;
  DrawsRefresher(TournamentDrawsActivity act)
  {
    activity = act;
  }

  @Override
  public void run()
  {
    TournamentDrawsActivity.fetchDraws(activity);
  }

}
