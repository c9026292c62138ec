/*
 * Fills a spinner with search-distance choices, showing each item as "+ <value>km" or "+
 * <value>mi". The unit is fixed when the adapter is built. The closed spinner (getView) and its
 * drop-down list (getDropDownView) use the same layout, the same SpinnerViewHolder lookup and the
 * same text format, so the two methods must be changed together.
 */
package com.telbeza.sportapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telbeza.tennisTE.R;

import java.util.ArrayList;

/**
 * Shows the available item choices for a tournament search distance to enter.
 */
public class DistanceSpinnerAdapter extends ArrayAdapter {

    private LayoutInflater inflater;
    private ArrayList items;

    /**
     * Picks the unit suffix for every row; it is set once in the constructor and never changes
     * afterwards.
     */
    private boolean useKilometers = true;

    /**
     * The resource id 0 passed to the superclass goes unused because both view methods inflate
     * spinner_item_distance themselves; items is kept to read the value at each position.
     */
    public DistanceSpinnerAdapter(Context context, ArrayList items, boolean inKm) {
        super(context, 0, items);

        this.items = items;
        //cache LayoutInflater for performance
        inflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);

        this.useKilometers = inKm;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        SpinnerViewHolder holder;

        // A fresh row is inflated unless convertView is non-null and its tag is a
        // SpinnerViewHolder; a tag of any other class also leads to a new row.
        if (view == null || view.getTag() == null || (view.getTag().getClass() != SpinnerViewHolder.class))
        {
            //inflate a new view and setup refs
            view = inflater.inflate(R.layout.spinner_item_distance, parent, false);
            holder = new SpinnerViewHolder();
            holder.nameView = (TextView) view.findViewById(R.id.name);
        } else {
            //view already defined - retrieve references
            holder = (SpinnerViewHolder) view.getTag();
        }

        // Builds the label from the raw item; for an item 25 this gives "+ 25km" with kilometers,
        // or "+ 25mi" otherwise.
        if (useKilometers)
            holder.nameView.setText(new StringBuilder().append("+ ").append(items.get(position)).append("km").toString());
        else
            holder.nameView.setText(new StringBuilder().append("+ ").append(items.get(position)).append("mi").toString());

        return view;
    }

    /**
     * Same lookup and label as getDropDownView, so the selected value and the list entries read
     * the same.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        SpinnerViewHolder holder;

        if (view == null || view.getTag() == null || (view.getTag().getClass() != SpinnerViewHolder.class))
        {
            //inflate a new view and setup refs
            view = inflater.inflate(R.layout.spinner_item_distance, parent, false);
            holder = new SpinnerViewHolder();
            holder.nameView = (TextView) view.findViewById(R.id.name);
        } else {
            //view already defined - retrieve references
            holder = (SpinnerViewHolder) view.getTag();
        }

        if (useKilometers)
            holder.nameView.setText(new StringBuilder().append("+ ").append(items.get(position)).append("km").toString());
        else
            holder.nameView.setText(new StringBuilder().append("+ ").append(items.get(position)).append("mi").toString());

        return view;
    }
}
