/*
 * Holds the day TextView of one spinner row so that DayAdapter can reuse it.
 */
package com.telbeza.tournament;

import android.widget.TextView;

public class DayViewHolder {

    public TextView dayText;

    public DayViewHolder(final DayAdapter adapter) {
    }
}
