/*
 * Non-clickable section title for the drawer, reporting type 0 so DrawerAdapter renders it with
 * the header layout.
 */
package app.drawer;

public class DrawerHeader  implements DrawerEntry {
    private String title;
    private int id;

    public static DrawerHeader create(String title) {
        DrawerHeader item = new DrawerHeader();
        // The title is stored upper-cased, and a null title throws here.
        item.title = title.toUpperCase();
        return item;
    }


    private DrawerHeader() { }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }


}
