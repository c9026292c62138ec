/*
 * Holds one name/value line of a player biography and builds its list row. getBiographyView
 * inflates list_item_biography when the supplied view cannot be reused, finds the two text views,
 * keeps them in a BiographyViewHolder and writes the entry's name and value into them. Entries are
 * filled through setName and setValue and report view type 23 through ViewTypeProvider.
 */
package com.telbeza.player;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbeza.sportapp.ViewTypeProvider;
import com.telbeza.tennisTE.R;

public class BiographyEntry implements ViewTypeProvider {
	

	private String value;
	private String name;

	public static View getBiographyView(View convertView, ViewGroup parent,
			BiographyEntry val, LayoutInflater inflater) {
		BiographyViewHolder holder = null;

		// A view is reused only when its tag is exactly a BiographyViewHolder. A null view, a
		// missing tag or a holder of another row kind leads to a fresh inflate.
		if (convertView == null
				|| convertView.getTag() == null
				|| convertView.getTag().getClass() != BiographyViewHolder.class) {
			// create a new view of my layout and inflate it in the row
			convertView = inflater.inflate(R.layout.list_item_biography, parent, false);

			TextView nameTextView = (TextView) convertView
					.findViewById(R.id.list_item_biography_name);
			TextView valueTextView = (TextView) convertView
					.findViewById(R.id.list_item_biography_value);
			holder = new BiographyViewHolder( null);
			holder.nameView = nameTextView;
			holder.valueView = valueTextView;
		}

		if (holder == null)
			holder = (BiographyViewHolder) convertView.getTag();

				holder.nameView.setText(val.name);
				holder.valueView.setText(val.value);
		return convertView;
	}




	public void setName(String string) {
		name = string;
	}
	
	public void setValue(String string) {
		value = string;
	}

	

	public int getViewType() {
		return 23;
	}


}
