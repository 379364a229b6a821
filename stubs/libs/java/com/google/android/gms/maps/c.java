// Stand-in for Google Maps' GoogleMap (short name c): keeps its markers and its camera, and has
// the view that shows them redrawn on every change.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class c
{
    private final List<MarkerOptions> markers = new ArrayList<>();
    private CameraPosition camera;
    private final View view;

    c(View view)
    {
        this.view = view;
    }

    /** addMarker(options) */
    public void a(MarkerOptions options)
    {
        markers.add(options);
        view.invalidate();
    }

    /** moveCamera(update) */
    public void a(CameraUpdate update)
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
