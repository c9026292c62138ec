/*
 * Opens the tapped draw through the draws activity, passing along the activity's tournament. Items
 * whose runtime class is not exactly Draw are ignored.
 */
package com.telbeza.tournament;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.tournament.draw.Draw;

class DrawsItemClickListener implements AdapterView.OnItemClickListener
{
  final TournamentDrawsActivity activity;
  DrawsItemClickListener(TournamentDrawsActivity act)
  {
    activity = act;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Object object = parent.getAdapter().getItem(position);
    if ((object.getClass() == Draw.class))
    {
      activity.openDraw(activity.tournament, (Draw)object);
    }
  }

}
