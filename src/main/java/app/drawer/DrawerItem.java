/*
 * Clickable drawer entry with a title, an icon-font glyph name, a selection flag and optional
 * colours, reported as type 1 for the icon layout.
 */
package app.drawer;

import android.content.Context;

public class DrawerItem  implements DrawerEntry {
    private String title;
    private String iconName;
    private int id;
    private boolean selected;
    /**
     * 0 means no custom colour, and DrawerAdapter then uses its default selector background.
     */
    private int backgroundColor = 0;
    /**
     * 0 means no custom colour, and the default drawer text colour applies.
     */
    private int textColor = 0;


    public static DrawerItem createWithDrawable(int id, String title, String iconName, boolean selected, Context context) {
        DrawerItem item = new DrawerItem();
        item.id = id;
        item.title = title;
        context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
        item.selected = selected;
        return item;
    }

    /**
     * Instances come only from these factories because the constructor is private; colours are set
     * afterwards through the setters.
     */
    public static DrawerItem create(int id, String title, String iconName, boolean selected) {
        DrawerItem item = new DrawerItem();
        item.id = id;
        item.title = title;
        // DrawerAdapter shows iconName as text in the icon-font view, so it holds glyph characters
        // rather than a resource name.
        item.iconName = iconName;
        item.selected = selected;
        return item;
    }

    private DrawerItem() { }

    @Override
    public String getTitle() {
        return this.title;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public String getIconName() {
        return iconName;
    }

    public int getTextColor() {
        return textColor;
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
