/*
 * Supplies the rows of a day spinner, where each row, closed or dropped down, shows one
 * DateHolder's date formatted by AppUtils.formatLongDate in the spinner_item_day layout. Both view
 * methods inflate that layout only when no recycled view is passed in. They cache its TextView in
 * a DayViewHolder stored as the view's tag, and otherwise reuse the cached holder.
 */
package com.telbeza.tournament;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telbeza.common.AppUtils;
import com.telbeza.sportapp.DateHolder;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

class DayAdapter extends ArrayAdapter {

    private final Activity activity;
    /**
     * Backing list read by position in both view methods; it is never null, because a null
     * argument is replaced by an empty list.
     */
    private ArrayList items;

    public DayAdapter(final TournamentMatchesActivity activity, final Activity activity1, final int textViewResourceId, final ArrayList items) {
        super(activity1, textViewResourceId, items);

        this.activity = activity1;

        if (items == null) {
            this.items = new ArrayList();
        } else {
            this.items = items;
        }
    }

    @Override
    public View getDropDownView(final int position, View convertView, final ViewGroup parent) {
        View v = convertView;
        DayViewHolder holder;

        if (v == null) {
            LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            v = vi.inflate(R.layout.spinner_item_day, null);

            holder = new DayViewHolder(this);
            holder.dayText = (TextView) v.findViewById(R.id.startDay);

            // Storing the holder as the tag lets a recycled view skip findViewById on later calls.
            v.setTag(holder);
        }
        else {
            holder = (DayViewHolder) v.getTag();
        }

        // The entry at the position is cast to DateHolder, so every item in the list must be one;
        // a null entry leaves the row's text untouched.
        DateHolder holder1 = (DateHolder)items.get(position);

        if (holder1 != null) {
            holder.dayText.setText(AppUtils.formatLongDate(holder1.getDate()));
        }

        return v;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View v = convertView;
        DayViewHolder holder;

        if (v == null) {
            LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            v = vi.inflate(R.layout.spinner_item_day, null);

            holder = new DayViewHolder(this);
            holder.dayText = (TextView) v.findViewById(R.id.startDay);

            v.setTag(holder);
        }
        else {
            holder = (DayViewHolder) v.getTag();
        }

        DateHolder holder1 = (DateHolder)items.get(position);

        if (holder1 != null) {
            holder.dayText.setText(AppUtils.formatLongDate(holder1.getDate()));
        }

        return v;
    }
}
