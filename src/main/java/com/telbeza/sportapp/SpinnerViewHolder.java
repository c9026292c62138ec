package com.telbeza.sportapp;

import android.widget.TextView;

/**
 * Holds the views of a distance spinner item.
 */
class SpinnerViewHolder {
    /**
     * Holds the label view of one distance row.
     */
    TextView nameView;
}
