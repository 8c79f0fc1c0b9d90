// Stand-in for Google Maps (a renderer, not rebuilt): the map's gesture and control settings, kept as given.
package com.google.android.gms.maps;

public class UiSettings {
    /**
     * All start false; real gestures start enabled.
     */
    public boolean compass, tilt, rotate, scroll, zoom_controls, zoom_gestures;

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tilt = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotate = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scroll = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoom_controls = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoom_gestures = enabled;
    }
}
