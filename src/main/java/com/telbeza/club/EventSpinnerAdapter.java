/*
 * Spinner adapter that shows the name of each Event in a list, using the same row layout for the
 * closed spinner and its drop-down. Both view methods reuse recycled rows through an
 * EventItemViewHolder kept in the row tag, inflating and caching the name view only for new rows.
 * They then write the event name for the given position.
 */
package com.telbeza.club;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telbeza.tennisTE.R;
import com.telbeza.tournament.draw.Event;

import java.util.ArrayList;

/**
 * The Class EventSpinnerAdapter.
 */
class EventSpinnerAdapter extends ArrayAdapter {

    /**
     * Used only to get the layout inflater service when a new row has to be created.
     */
    private Activity context;

    /**
     * The same list is passed to the superclass, so positions read here line up with the adapter's
     * items; the first constructor argument is not stored.
     */
    private ArrayList items;

    /**
     * Instantiates a new spinner adapter.
     *
     * @param activity   the activity
     * @param context    Activity context
     * @param resourceId Resource identifier of each item in the list
     * @param aItems     Items to be displayed in spinner
     */
    @SuppressWarnings("unchecked")
    public EventSpinnerAdapter(ClubStatisticsActivity activity, Activity context, int resourceId,
                               ArrayList aItems) {
        super(context, resourceId, aItems);

        this.context = context;
        items = aItems;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        EventItemViewHolder itemViewHolder;
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so layout parameters on the row XML root are not applied
            // against the spinner.
            rowView = inflater.inflate(R.layout.spinner_item_event, null);

            itemViewHolder = new EventItemViewHolder(EventSpinnerAdapter.this);
            itemViewHolder.nameView = (TextView) rowView
                    .findViewById(R.id.name);

            rowView.setTag(itemViewHolder);
        } else {
            itemViewHolder = (EventItemViewHolder) rowView.getTag();
        }

        Object listObject = items.get(position);

        Class<?> objectClass = listObject.getClass();
        // Items that are not exactly Event keep the row's previous text, which on a recycled row
        // belongs to another item.
        if (objectClass == Event.class) {
            itemViewHolder.nameView.setText(((Event) listObject).getName());
        }

        return rowView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        EventItemViewHolder itemViewHolder;
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.spinner_item_event, null);

            itemViewHolder = new EventItemViewHolder(EventSpinnerAdapter.this);
            itemViewHolder.nameView = (TextView) rowView
                    .findViewById(R.id.name);

            rowView.setTag(itemViewHolder);
        } else {
            itemViewHolder = (EventItemViewHolder) rowView.getTag();
        }

        // Same binding as the drop-down view; a change to how rows are filled must be made in both
        // methods.
        Object listObject = items.get(position);

        Class<?> objectClass = listObject.getClass();
        if (objectClass == Event.class) {
            itemViewHolder.nameView.setText(((Event) listObject).getName());
        }

        return rowView;
    }
}
