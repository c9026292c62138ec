/*
 * Holds one row's four text views, stored as the row's tag for reuse.
 */
package com.telbeza.social;

import android.widget.TextView;

class TweetViewHolder {

    TextView titleView;
    TextView accountView;
    TextView dateView;
    TextView hoursView;

    TweetViewHolder() {

    }

}
