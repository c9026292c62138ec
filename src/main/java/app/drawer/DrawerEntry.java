/*
 * Common contract for drawer rows; getType picks the row layout.
 */
package app.drawer;

public interface DrawerEntry {

    String getTitle();

    boolean isSelected();

    int getId();

    int getType();

    boolean isEnabled();

}
