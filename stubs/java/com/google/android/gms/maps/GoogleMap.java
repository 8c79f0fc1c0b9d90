// Stand-in for Google Maps (a renderer, not rebuilt): draws nothing, but keeps the markers, the camera,
// the info window and the settings it is given, so that they can be read back.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public final List<Marker> markers = new ArrayList<>();
    public final UiSettings uiSettings = new UiSettings();
    public int map_type;
    public boolean traffic;
    public CameraUpdate camera;
    public InfoWindowAdapter info_window_adapter;
    public View info_window;

    public void setMapType(int type) {
        map_type = type;
    }

    /**
     * Drops only markers; the real clear() also drops polylines, circles and other shapes.
     */
    public void clear() {
        markers.clear();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        info_window_adapter = adapter;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public void setTrafficEnabled(boolean enabled) {
        traffic = enabled;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }
}
