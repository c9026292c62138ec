/*
 * Keeps the title and text views of one row so that bindView avoids repeated findViewById calls.
 */
package com.telbeza.sportapp;

import android.widget.TextView;

class TitleTextViewHolder {
    TextView titleView;
    TextView textView;
}
