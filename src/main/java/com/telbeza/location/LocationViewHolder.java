package com.telbeza.location;

import android.widget.TextView;

/**
 * Holds the text views of one location list row so they are not looked up again.
 */
class LocationViewHolder {
    TextView nameView;
    TextView addressView;

    // the argument only selects this constructor and is not used
    LocationViewHolder(ViewHolderTag tag) {
    }

    private LocationViewHolder() {}
}
