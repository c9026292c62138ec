/*
 * A list row model with a title and a text. getViewType tells a mixed-type adapter which kind of
 * row this is. The static bindView builds or reuses the two-line row and fills both lines from the
 * item.
 */
package com.telbeza.sportapp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbeza.tennisTE.R;

/**
 * Displays a title and a text in a 2 line list item.
 */
public class TitleTextItem implements ViewTypeProvider {
    private CharSequence title;
    private CharSequence text;

    public TitleTextItem(CharSequence title, CharSequence text) {
        this.title = title;
        this.text = text;    }

    @Override
    public int getViewType() {
        // The constant 17 must stay unique among the ViewTypeProvider types the adapter mixes, or
        // rows of other types could be reused for this one.
        return 17;
    }

    public static View bindView(View convertView, ViewGroup parent, TitleTextItem item, LayoutInflater inflater) {
        TitleTextViewHolder holder = null;
        View view = convertView;
        // A new row is inflated, and its holder saved as the tag, whenever convertView is null or
        // carries no TitleTextViewHolder; a row tagged for another item type is therefore never
        // reused.
        if (view == null || view.getTag() == null || (view.getTag().getClass() != TitleTextViewHolder.class)) {
            view = inflater.inflate(R.layout.list_titletext_item, parent, false);

            TextView title = (TextView)view.findViewById(R.id.txtTitle);
            TextView text = (TextView)view.findViewById(R.id.txtText);

            holder = new TitleTextViewHolder();
            holder.titleView = title;
            holder.textView = text;

            view.setTag(holder);
        }
        // holder is still null only when convertView was reused, so it is read back from the tag
        // set when that row was first inflated.
        if (holder == null)
            holder = (TitleTextViewHolder)view.getTag();

        holder.titleView.setText(item.title);
        holder.textView.setText(item.text);

        return view;
    }
}
