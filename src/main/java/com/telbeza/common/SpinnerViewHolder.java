package com.telbeza.common;

import android.widget.TextView;

/**
 * Helper class for usage in an arrayadapter.
 * We bind the title textview to the spinner item's view.
 */
class SpinnerViewHolder {
    /**
     * Set once, when SpinnerOption.getView inflates the row.
     */
    TextView title;
}
