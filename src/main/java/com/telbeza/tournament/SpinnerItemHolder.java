/*
 * Holds an event spinner row's name TextView; the constructor ignores its adapter argument.
 */
package com.telbeza.tournament;

import android.widget.TextView;

public class SpinnerItemHolder
{
  public TextView nameView;

  public SpinnerItemHolder(EventSpinnerAdapter adapter)
  {
  }
}
