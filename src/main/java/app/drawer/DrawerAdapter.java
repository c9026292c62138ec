/*
 * Renders navigation drawer entries in three row layouts chosen by each entry's type: 1 for an
 * icon-font item, 2 for a profile item, and anything else as a section header. getItemViewType
 * returns that same type number, so the list recycles a view only into a row of its own kind, and
 * getViewTypeCount declares the three kinds. Each branch inflates its layout when no view is
 * given, stores a holder in the view tag, and on later calls rebinds through that holder.
 */
package app.drawer;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbeza.common.IconFont;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

public class DrawerAdapter extends ArrayAdapter {

    private LayoutInflater inflater;

    public DrawerAdapter(Context context, int resource, ArrayList items) {
        super(context, resource, items);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every item must implement DrawerEntry, or this cast throws.
        DrawerEntry item = (DrawerEntry) getItem(position);

        // 1 = icon item, 2 = profile item, otherwise header
        if (item.getType() == 1) {
            DrawerItem navItem = (DrawerItem) item;
            IconItemHolder itemHolder = null;

            // A recycled view comes back only for a row of the same view type, so a non-null view
            // here already carries an IconItemHolder tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_drawer_item_iconfont, parent, false);
                TextView title = (TextView) convertView.findViewById(R.id.navmenuitem_label);
                TextView iconFont = (TextView) convertView.findViewById(R.id.navmenuitem_iconfont);
                // The icon is drawn as a glyph of a font loaded from the assets fonts folder, and
                // the typeface is created again each time a row is inflated.
                iconFont.setTypeface(Typeface.createFromAsset(parent.getContext().getAssets(), new StringBuilder("fonts/").append(IconFont.fontFileName).toString()));
                itemHolder = new IconItemHolder();
                itemHolder.label = title;
                itemHolder.iconFont = iconFont;
                convertView.setTag(itemHolder);
            }

            if (itemHolder == null) {
                itemHolder = (IconItemHolder) convertView.getTag();
            }

            // A colour of 0 means unset, so the default selector background applies; a colour
            // given explicitly as 0 (fully transparent) falls back to the selector as well.
            if (navItem.getBackgroundColor() != 0)
                convertView.setBackgroundColor(navItem.getBackgroundColor());
            else
                convertView.setBackgroundResource(R.drawable.bg_drawer_item_selector);

            // Same 0-as-unset rule for the label colour, which falls back to the drawerItemText
            // colour.
            if (navItem.getTextColor() != 0)
                itemHolder.label.setTextColor(navItem.getTextColor());
            else
                itemHolder.label.setTextColor(convertView.getResources().getColor(R.color.drawerItemText));

            itemHolder.label.setText(navItem.getTitle());
            itemHolder.iconFont.setText(navItem.getIconName());

        } else if (item.getType() == 2) {
            DrawerProfileItem navProfileItem = (DrawerProfileItem) item;
            ProfileItemHolder itemHolder = null;

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_drawer_item_profile, parent, false);
                TextView title = (TextView) convertView.findViewById(R.id.navmenuitem_label);
                ImageView icon = (ImageView) convertView.findViewById(R.id.navmenuitem_icon);
                itemHolder = new ProfileItemHolder();
                itemHolder.label = title;
                itemHolder.icon = icon;
                convertView.setTag(itemHolder);
            }

            if (itemHolder == null) {
                itemHolder = (ProfileItemHolder) convertView.getTag();
            }

            itemHolder.label.setText(navProfileItem.getTitle());
            // The profile object fills the image view itself.
            navProfileItem.getProfile().loadProfilePicture(itemHolder.icon);

        } else {
            DrawerHeader navHeader = (DrawerHeader) item;
            HeaderHolder itemHolder = null;

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_drawer_header, parent, false);
                TextView title = (TextView) convertView.findViewById(R.id.drawer_headertext);
                itemHolder = new HeaderHolder();
                itemHolder.headerText = title;
                convertView.setTag(itemHolder);
            }

            if (itemHolder == null) {
                itemHolder = (HeaderHolder) convertView.getTag();
            }

            // Headers always get the drawer background colour.
            convertView.setBackgroundColor(convertView.getResources().getColor(R.color.drawerBackground));
            itemHolder.headerText.setText(navHeader.getTitle());
        }

        return convertView;
    }


    @Override
    public int getItemViewType(int position) {
        // The list framework needs each value to lie from 0 to getViewTypeCount minus 1; the entry
        // types return 0, 1 and 2, so a new entry type would also need the count raised.
        return ((DrawerEntry) getItem(position)).getType();
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public boolean isEnabled(int position) {
        // Returning false keeps header rows from being clicked or selected.
        return ((DrawerEntry) getItem(position)).isEnabled();
    }


}
