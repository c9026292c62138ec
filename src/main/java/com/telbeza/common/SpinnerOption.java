/*
 * Option for spinners. It holds a displayed string, an int value and an optional extra object, and
 * renders its row through the static getView, which reuses a row only when its tag is a
 * SpinnerViewHolder.
 */
package com.telbeza.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbeza.tennisTE.R;

/**
 * SpinnerOption is a class to assist us in populating spinners with options for use in
 * search/filter actions.
 * The value is the number assigned to the option.
 */
public class SpinnerOption {
    private String label;
    private int value;
    private Object extra;

    /**
     * getView shows the string taken from key, and getValue returns value.
     */
    public SpinnerOption(String key, String label, int value) {
        this.label = key;
        this.value = value;
    }

    public SpinnerOption(String key, String label, int value, Object extra) {
        this(key, label, value);
        this.extra = extra;
    }

    /**
     * value stays 0 and extra stays null in this form.
     */
    public SpinnerOption(String key, String label) {
        this.label = key;
    }

    public static View getView(View convertView, ViewGroup parent, SpinnerOption item, LayoutInflater inflater) {
        SpinnerViewHolder holder = null;
        View rowView = convertView;
        if (rowView == null || rowView.getTag() == null || rowView.getTag().getClass() != SpinnerViewHolder.class) {
            rowView = inflater.inflate(R.layout.spinner_item_spinneroption_dropdown, parent, false);

            // configure view holder
            TextView titleView = (TextView) rowView.findViewById(R.id.title);
            holder = new SpinnerViewHolder();
            holder.title = titleView;
            rowView.setTag(holder);

        }

        // holder is still null only when the passed row was reused, so it is read back from the
        // row's tag.
        if (holder == null) {
            holder = (SpinnerViewHolder)rowView.getTag();
        }

        // Fill data
        holder.title.setText(item.label);

        return rowView;
    }

    public int getValue() {
        return value;
    }

    public Object getExtra() {
        return extra;
    }
}
