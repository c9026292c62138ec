/*
 * Forwards taps on adapter rows to the owning NewsActivity, which opens the tapped news item.
 */
package com.telbeza.news;

import android.view.View;
import android.widget.AdapterView;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
    final NewsActivity activity;

    NewsItemClickListener(NewsActivity newsActivity) {
        this.activity = newsActivity;
    }

    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        Object itemAtPosition = adapterView.getItemAtPosition(i);
        // Exact class comparison, so other item types and NewsItem subclasses are ignored.
        if (itemAtPosition.getClass() == NewsItem.class) {
            this.activity.openNewsItem((NewsItem) itemAtPosition);
        }
    }
}
