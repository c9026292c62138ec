/*
 * Row widgets cached as a view tag so that recycled news rows skip findViewById.
 */
package com.telbeza.news;

import android.widget.ImageView;
import android.widget.TextView;

class NewsViewHolder {
    TextView text;
    TextView title;
    TextView pubDate;
    ImageView image;
}
