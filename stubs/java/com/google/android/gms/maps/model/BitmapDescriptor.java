// Stand-in for Google Maps (a renderer, not rebuilt): a marker's icon, by its resource.
package com.google.android.gms.maps.model;

public class BitmapDescriptor {
    public final int resource;

    BitmapDescriptor(int resource) {
        this.resource = resource;
    }
}
