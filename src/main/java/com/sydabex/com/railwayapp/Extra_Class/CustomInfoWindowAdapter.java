package com.sydabex.com.railwayapp.Extra_Class;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    Context context;

    public CustomInfoWindowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    // THE MARKER'S TITLE AND SNIPPET
    @Override
    public View getInfoContents(Marker marker) {
        TextView text = new TextView(context);
        text.setText(marker.getTitle() + "\n" + marker.getSnippet());
        return text;
    }
}
