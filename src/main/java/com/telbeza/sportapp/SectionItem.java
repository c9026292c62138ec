/*
 * Models a section header in a mixed list as a title and a count, with a view type that marks it
 * as a header row. getSectionView renders the header. It reuses a recycled row only when that
 * row's tag is a SectionViewHolder; otherwise it inflates list_item_section and attaches a new
 * holder. The title is set again on every call.
 */
package com.telbeza.sportapp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbeza.tennisTE.R;

import java.io.Serializable;

/**
 * Section header row for list adapters
 */
public class SectionItem implements Serializable,ViewTypeProvider {

	private int count;
	private String title;

	public SectionItem() {
		this.title = "";
		this.count = 0;
	}

	/**
	 * count keeps its default of 0.
	 */
	public SectionItem(String title) {
		this.title = title;
	}

	public SectionItem(String title, int count) {
		this.title = title;
		this.count = count;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public int getViewType() {
		// The same constant for every section item, whatever its title or count.
		return 3;
	}

	public int getCount() {
		return count;
	}

	public String getTitle() {
		return this.title;
	}

	public static View getSectionView(View convertView, ViewGroup parent, SectionItem item, LayoutInflater vi)
	{
		SectionViewHolder holder = null;
		// The exact-class tag test makes rows recycled from other item types, whose tag is another
		// holder or absent, be inflated again rather than cast.
		if(convertView == null ||
				convertView.getTag() == null ||
				convertView.getTag().getClass() != SectionViewHolder.class){

			// With attachToRoot false, the parent only supplies layout params and the list adds
			// the view itself.
			convertView =  vi.inflate(R.layout.list_item_section, parent, false);

			TextView titleView = (TextView) convertView.findViewById(
					R.id.list_item_section_text);

			holder = new SectionViewHolder();
			holder.titleView = titleView;

			convertView.setTag(holder);
		}


		// holder is null here only on the reuse path, where the tag is known to be a
		// SectionViewHolder.
		if(holder == null){
			holder = (SectionViewHolder) convertView.getTag();
		}

		// Set on every call because a recycled row still shows its previous title; count is never
		// displayed.
		holder.titleView.setText(item.getTitle());


		return convertView;
	}
}
