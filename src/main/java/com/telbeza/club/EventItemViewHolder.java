package com.telbeza.club;

import android.widget.TextView;

/**
 * The Class EventItemViewHolder. Holds the views of a single spinner item.
 */
public class EventItemViewHolder {
    /**
     * Set by the adapter right after the holder is made.
     */
    public TextView nameView;

    public EventItemViewHolder(EventSpinnerAdapter adapter) {
    }
}
