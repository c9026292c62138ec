/*
 * Adapts a list of Club objects for a spinner-like widget: both the closed view and every
 * drop-down row come from Club.spinnerItemView, given the recycled row view, the Club at that
 * position and the inflater created once in the constructor. Every item must be a Club, or the
 * cast throws.
 */
package com.telbeza.sportapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.telbeza.club.Club;

import java.util.ArrayList;

public class ClubItemAdapter extends ArrayAdapter {
    private LayoutInflater inflater;

    public ClubItemAdapter(Context context, int resourceId, ArrayList items) {
        super(context, resourceId, items);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getDropDownView(int position, View rowView, ViewGroup parent) {
        return Club.spinnerItemView(rowView, parent, (Club)getItem(position), inflater);
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        return Club.spinnerItemView(rowView, parent, (Club)getItem(position), inflater);
    }

    @Override
    public int getViewTypeCount() {
        // One view type is enough because both paths build rows the same way.
        return 1;
    }
}
