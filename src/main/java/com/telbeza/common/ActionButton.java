package com.telbeza.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

/**
 * Wrapper around an imageview to turn it into a replacement for a Menu Item.
 * It takes its icon, title and id from a bound menu item.
 */
public class ActionButton extends ImageView {
    private MenuItem menuItem;

    public ActionButton(Context context, AttributeSet attrs) {
        // Uses the theme's action button style; the given attributes are not applied
        this(context, null, android.R.attr.actionButtonStyle);
    }

    /**
     * Click listeners are cleared, and minimum width and padding are zeroed, so the view takes
     * only the icon's size.
     */
    public ActionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnClickListener(null);
        setOnLongClickListener(null);
        setMinimumWidth(0);
        setPadding(0, 0, 0, 0);
    }

    /**
     * Grabs the menu item for the given resId so we can use its icon and title, and additionally
     * set this view's id to the resId.
     * @param menu The options menu which this custom menu item will be added to as part of the
     *             onCreateOptionsMenu function.
     * @param resId The value of the id property in the menu/ xml of which we are binding this
     *              custom button.
     */
    public void bindMenuItem(Menu menu, int resId) {
        // resId must exist in the menu, or the icon lookup below fails. The view takes that id, so
        // finding the view by the menu id returns this button. The title becomes the content
        // description.
        this.menuItem = menu.findItem(resId);
        this.setId(resId);
        this.setImageDrawable(this.menuItem.getIcon());
        this.setContentDescription(this.menuItem.getTitle());
    }
}
