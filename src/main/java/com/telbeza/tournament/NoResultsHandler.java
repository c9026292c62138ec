/*
 * On any message, shows the "no results" view and hides the draws list; the message content is
 * ignored. The noresults view is looked up through the static TournamentDrawsActivity.activity,
 * while the list hidden is the one belonging to the instance given to the constructor.
 */
package com.telbeza.tournament;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.telbeza.tennisTE.R;

class NoResultsHandler extends Handler
{
  final TournamentDrawsActivity activity;
  
  NoResultsHandler(TournamentDrawsActivity act)
  {
    activity = act;
  }

    @Override
    public void handleMessage(Message message)
    {
        Activity owner = TournamentDrawsActivity.activity;
        owner.findViewById(R.id.noresults).setVisibility(View.VISIBLE);
        activity.listView.setVisibility(View.GONE);
    }

}
