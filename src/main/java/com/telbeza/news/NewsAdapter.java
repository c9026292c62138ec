/*
 * Array adapter that renders each NewsItem row through NewsItem.inflateView, keeping its own
 * reference to the same backing list it gives the superclass.
 */
package com.telbeza.news;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class NewsAdapter extends ArrayAdapter<NewsItem> {
    private Activity activity;
    private ArrayList<NewsItem> items;
    private LayoutInflater inflater;

    public NewsAdapter(Activity activity, int i, ArrayList<NewsItem> arrayList) {
        super(activity, i, arrayList);
        this.activity = activity;
        this.items = arrayList;
        // The inflater is fetched once here and reused for every row.
        this.inflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        // Reads the list passed to the constructor, so position i is the same item getItem(i)
        // returns.
        return NewsItem.inflateView(view, viewGroup, (NewsItem) this.items.get(i), this.inflater);
    }
}
