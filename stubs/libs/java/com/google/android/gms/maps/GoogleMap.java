// Stand-in for Google Maps' GoogleMap: keeps its markers and its camera, and has
// the view that shows them redrawn on every change.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap
{
    private final List<MarkerOptions> markers = new ArrayList<>();
    private CameraPosition camera;
    private final View view;

    GoogleMap(View view)
    {
        this.view = view;
    }

    /**
     * This returns nothing and only stores the options, while Google Maps' addMarker returns a
     * Marker object.
     */
    public void addMarker(MarkerOptions options)
    {
        markers.add(options);
        view.invalidate();
    }

    public void moveCamera(CameraUpdate update)
    {
        camera = update.position;
        view.invalidate();
    }

    public List<MarkerOptions> getMarkers()
    {
        return new ArrayList<>(markers);
    }

    public CameraPosition getCameraPosition()
    {
        return camera;
    }
}
