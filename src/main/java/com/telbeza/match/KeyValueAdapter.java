/*
 * Fills a spinner with key/value pairs. Each list entry whose class is exactly
 * AbstractMap.SimpleEntry or NamedEntry is shown as two text fields from the spinner_item_keyvalue
 * layout, one for the key and one for the value. getView draws the closed spinner and
 * getDropDownView each row of the open list; both follow the same steps and read straight from the
 * list given to the constructor.
 */
package com.telbeza.match;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.NamedEntry;
import com.telbeza.tennisTE.R;

import java.util.AbstractMap;
import java.util.ArrayList;

public class KeyValueAdapter extends ArrayAdapter {
    private LayoutInflater inflater;
    /**
     * This is the same list passed to the superclass, and the row methods index into it by
     * position, so it must hold at least as many entries as the adapter reports.
     */
    private ArrayList items;

    public KeyValueAdapter(Context context, ArrayList arrayList) {
        super(context, 0, arrayList);
        this.items = arrayList;
        // The string is the system-service name for a LayoutInflater, which is kept for building
        // rows.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        ApplicationController appController = (ApplicationController) context.getApplicationContext();
    }

    /**
     * Returns fixed text whatever the adapter holds.
     */
    @Override
    public String toString() {
        return "VALUE";
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        KeyValueHolder keyValueHolder;
        Object obj = this.items.get(i);
        // The check compares exact classes, so other subclasses of SimpleEntry fail it. In that
        // case the incoming view, which may be null, is returned untouched.
        if (obj != null && (obj.getClass() == AbstractMap.SimpleEntry.class || obj.getClass() == NamedEntry.class)) {
            AbstractMap.SimpleEntry simpleEntry = (AbstractMap.SimpleEntry) obj;
            if (view == null || view.getTag() == null || view.getTag().getClass() != KeyValueHolder.class) {
                keyValueHolder = new KeyValueHolder();
                // The row is inflated with no parent, so the layout's root parameters are not
                // resolved against the spinner.
                View itemView = this.inflater.inflate(R.layout.spinner_item_keyvalue, null);
                keyValueHolder.keyView = (TextView) itemView.findViewById(R.id.keyField);
                keyValueHolder.valueView = (TextView) itemView.findViewById(R.id.valueField);
                view = itemView;
            } else {
                keyValueHolder = (KeyValueHolder) view.getTag();
                keyValueHolder.keyView.setText("");
                keyValueHolder.keyView.setText("");
            }
            // Key and value are cast to CharSequence, so an entry holding, say, an Integer key
            // throws ClassCastException here.
            keyValueHolder.keyView.setText((CharSequence) simpleEntry.getKey());
            keyValueHolder.valueView.setText((CharSequence) simpleEntry.getValue());
        }
        return view;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        KeyValueHolder keyValueHolder;
        Object obj = this.items.get(i);
        // These are the same steps as getDropDownView, so a change to the row format has to be
        // made in both methods.
        if (obj != null && (obj.getClass() == AbstractMap.SimpleEntry.class || obj.getClass() == NamedEntry.class)) {
            AbstractMap.SimpleEntry simpleEntry = (AbstractMap.SimpleEntry) obj;
            if (view == null || view.getTag() == null || view.getTag().getClass() != KeyValueHolder.class) {
                keyValueHolder = new KeyValueHolder();
                View itemView = this.inflater.inflate(R.layout.spinner_item_keyvalue, null);
                keyValueHolder.keyView = (TextView) itemView.findViewById(R.id.keyField);
                keyValueHolder.valueView = (TextView) itemView.findViewById(R.id.valueField);
                view = itemView;
            } else {
                keyValueHolder = (KeyValueHolder) view.getTag();
                keyValueHolder.keyView.setText("");
                keyValueHolder.keyView.setText("");
            }
            keyValueHolder.keyView.setText((CharSequence) simpleEntry.getKey());
            keyValueHolder.valueView.setText((CharSequence) simpleEntry.getValue());
        }
        return view;
    }
}
