/*
 * Drawer entry for a user profile, reported as type 2 so DrawerAdapter shows the profile picture
 * and name.
 */
package app.drawer;

import com.telbeza.myprofile.UserProfile;

public class DrawerProfileItem implements DrawerEntry {
    private String title;
    private UserProfile profile;
    private int id;
    private boolean selected;

    public static DrawerProfileItem create(int id, UserProfile profile, boolean selected) {
        DrawerProfileItem item = new DrawerProfileItem();
        item.id = id;
        item.profile = profile;
        // The title is copied from the profile's full name at creation, so later name changes on
        // the profile do not show here; a null profile throws.
        item.title = profile.getFullName();
        item.selected = selected;
        return item;
    }

    private DrawerProfileItem() { }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    public UserProfile getProfile() {
        return profile;
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
