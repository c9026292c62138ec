/*
 * Lists the events that can be chosen for seedings, showing each event's name and, when it has
 * one, its icon. Rows are built from the list given to the constructor, indexed by position.
 */
package com.telbeza.tournament;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbeza.tennisTE.R;
import com.telbeza.tournament.draw.Event;

import java.util.ArrayList;

public class SeedingsChoiceAdapter extends ArrayAdapter {
	private LayoutInflater inflater;
	private ArrayList items;

	public SeedingsChoiceAdapter(TournamentSeedingsChoiceActivity context, Context appContext, ArrayList items) {
		super(appContext, 0, items);
		this.items = items;
		inflater =  (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object entryObj = items.get(position);

		// A null item returns the recycled view unchanged, and so does an item of any other class.
		if (entryObj == null)
			return convertView;

		if (entryObj.getClass() == Event.class) {
			Event event = (Event) entryObj;
			// A new row is inflated on every call, so recycled views are never filled in again.
			convertView = inflater.inflate(R.layout.list_seedingchoice_item, null);
			TextView label = (TextView) convertView.findViewById(R.id.name);
			ImageView icon = (ImageView) convertView.findViewById(R.id.eventimage);

			label.setText(event.getName());
			Drawable image = event.getIcon();
			int visibility = View.VISIBLE;
			if (image != null) {
				icon.setImageDrawable(image);
			} else {
				// INVISIBLE rather than GONE keeps the icon's space, so names stay aligned whether
				// or not an event has an icon.
				visibility = View.INVISIBLE;
			}
			icon.setVisibility(visibility);
		}
		return convertView;
	}
}
