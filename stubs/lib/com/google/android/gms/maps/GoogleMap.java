// Stand-in for Google Maps' GoogleMap: keeps the markers and camera it is given and lists them
// in the plain view of its SupportMapFragment instead of drawing map tiles.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final UiSettings uiSettings = new UiSettings();
    private final List<MarkerOptions> markers = new ArrayList<>();
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private LatLng target;
    private float zoom = 2;
    TextView view;

    GoogleMap() {
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Only stored here; the library throws SecurityException when the app lacks location
        // permission.
        myLocationEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Returns nothing here, where the library returns the added Marker.
     */
    public void addMarker(MarkerOptions marker) {
        markers.add(marker);
        show();
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null)
            target = update.target;
        if (!Float.isNaN(update.zoom))
            zoom = update.zoom;
        show();
    }

    // Without a renderer there is nothing to animate.
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    // Lists each marker's title, snippet and position, then the camera.
    void show() {
        if (view == null)
            return;
        StringBuilder text = new StringBuilder();
        for (MarkerOptions marker : markers) {
            text.append(marker.getTitle()).append('\n').append(marker.getSnippet()).append('\n')
                    .append(marker.getPosition()).append("\n\n");
        }
        if (target != null)
            text.append(target).append(" @ ").append(zoom);
        view.setText(text);
        MarkerOptions first = markers.isEmpty() ? null : markers.get(0);
        int icon = first == null || first.getIcon() == null ? 0 : first.getIcon().resourceId;
        view.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
    }
}
