/*
 * Adapts a list of SpinnerOption objects for a spinner: the selected view and each drop-down row
 * are both built by SpinnerOption.getView. That call is given the recycled row view, the option at
 * that position and the inflater created once in the constructor. Items must be SpinnerOption
 * instances, or the cast throws.
 */
package com.telbeza.sportapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import com.telbeza.common.SpinnerOption;

import java.util.ArrayList;

public class SpinnerItemAdapter extends ArrayAdapter implements SpinnerAdapter {
    private LayoutInflater inflater;

    public SpinnerItemAdapter(Context context, int resourceId, ArrayList items) {
        super(context, resourceId, items);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getDropDownView(int position, View rowView, ViewGroup parent) {
        return SpinnerOption.getView(rowView, parent, (SpinnerOption) getItem(position), inflater);
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        return SpinnerOption.getView(rowView, parent, (SpinnerOption) getItem(position), inflater);
    }

    @Override
    public int getViewTypeCount() {
        // A single view type lets any recycled row be reused for any position.
        return 1;
    }
}
