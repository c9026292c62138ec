/*
 * Holds a tournament row's views, all null until a caller assigns them; it has no logic of its
 * own.
 */
package com.telbeza.tournament;

import android.widget.ImageView;
import android.widget.TextView;

public class TournamentRowViews
{
  TextView titleView = null;
  TextView subtitleView = null;
  TextView scoreView = null;
  TextView statusView = null;
  TextView countView = null;
  ImageView iconView = null;
  TextView detailView = null;
}
