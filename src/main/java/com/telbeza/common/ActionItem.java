package com.telbeza.common;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbeza.sportapp.ViewTypeProvider;
import com.telbeza.tennisTE.R;

/**
 * An item class for use in regular arrayadapters.
 * It stores a title and an icon and renders these.
 * The code value can be used to distinguish different ActionItems in the event handlers.
 */
public class ActionItem implements ViewTypeProvider {
    private int code;
    private String title;
    private String icon;

    /**
     * Creates a new ActionItem.
     * @param code the code for this item
     * @param title the title for this item
     * @param icon the icon font character for this item
     * @return new instance of ActionItem with the given data
     */
    public static ActionItem create(int code, String title, String icon) {
        ActionItem result = new ActionItem();
        result.code = code;
        result.title = title;
        result.icon = icon;
        return result;
    }

    /**
     * Static function to help us render into listviews and gridviews.
     * @param convertView the rowview that we can reuse or modify
     * @param parent we fetch the context from it (parent.getContext)
     * @param item the item to draw
     * @param inflater an inflater to convert xml into a rowview
     */
    public static View getView(
        View convertView, ViewGroup parent, ActionItem item, LayoutInflater inflater) {
        ActionItemViewHolder holder = null;
        View rowView = convertView;
        // A recycled row is reused only when its tag is an ActionItemViewHolder. Otherwise a new
        // row is inflated and the icon font is loaded from assets again.
        if (rowView == null || rowView.getTag().getClass() != ActionItemViewHolder.class) {
            rowView = inflater.inflate(R.layout.list_item_actionitem, parent, false);

            // configure view holder
            TextView titleView = (TextView) rowView.findViewById(R.id.txtTitle);
            TextView iconfont = (TextView) rowView.findViewById(R.id.txtIconfont);
            Typeface font = Typeface.createFromAsset(
                parent.getContext().getAssets(),
                "fonts/" + IconFont.fontFileName);
            iconfont.setTypeface(font);
            holder = new ActionItemViewHolder(null);
            holder.icon = iconfont;
            holder.title = titleView;
            rowView.setTag(holder);
        }

        // A null holder here means a reused row, whose tag already holds its holder.
        if (holder == null) {
            holder = (ActionItemViewHolder) rowView.getTag();
        }

        // Fill data
        holder.title.setText(item.title);
        holder.icon.setText(item.icon);

        return rowView;
    }

    private ActionItem() {
        // don't allow the creation of ActionItems unless the create() static method is used
    }

    public int getCode() {
        return code;
    }

    /**
     * Every ActionItem reports the same view type, 19.
     */
    @Override
    public int getViewType() {
        return 19;
    }
}
