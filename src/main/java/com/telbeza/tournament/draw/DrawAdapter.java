/*
 * Adapts a list that may mix Draw and Event items, choosing the row builder by each item's exact
 * class. Drop-down rows assume every item is an Event.
 */
package com.telbeza.tournament.draw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class DrawAdapter extends ArrayAdapter {

	private ArrayList items;
	private LayoutInflater inflater;

	public DrawAdapter(Context context, ArrayList objects) {
		super(context, 0, objects);
		this.items = objects;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
        Event ev = (Event)items.get(position);
		return Event.getSpinnerView(convertView, parent, ev, inflater);
	}

	/**
	 * Subclasses do not pass the exact class checks; a null item or any other type returns
	 * convertView unchanged.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Object o = items.get(position);
		if( o != null ) {

			Class theClass = o.getClass();
			if( theClass == Draw.class ) {

				Draw draw = (Draw)o;
				return Draw.getDrawView(convertView, parent, draw, inflater);

			} else if( theClass == Event.class ) {

				Event event = (Event)o;
				return Event.getSpinnerView(convertView, parent, event, inflater);
			}
		}

		return convertView;
	}
}
