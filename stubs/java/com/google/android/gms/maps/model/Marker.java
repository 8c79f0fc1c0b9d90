// Stand-in for Google Maps (a renderer, not rebuilt): a marker on the map; showing its info window
// asks the map's InfoWindowAdapter for the view, as the real map does.
package com.google.android.gms.maps.model;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;

public class Marker {
    private final GoogleMap map;
    private final MarkerOptions options;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    /**
     * Real Marker offers no getIcon; this stub adds it.
     */
    public BitmapDescriptor getIcon() {
        return options.icon;
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    public void showInfoWindow() {
        if (map.info_window_adapter != null) {
            View view = map.info_window_adapter.getInfoWindow(this);
            map.info_window = view != null ? view : map.info_window_adapter.getInfoContents(this);
        }
    }
}
