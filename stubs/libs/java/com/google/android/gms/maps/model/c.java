// Stand-in for Google Maps' CameraPosition.Builder (short name c).
package com.google.android.gms.maps.model;

public final class c
{
    private LatLng target;
    private float zoom;
    private float tilt;
    private float bearing;

    /** target(latLng) */
    public c a(LatLng target)
    {
        this.target = target;
        return this;
    }

    /** zoom(zoom) */
    public c a(float zoom)
    {
        this.zoom = zoom;
        return this;
    }

    /** bearing(bearing) */
    public c b(float bearing)
    {
        this.bearing = bearing;
        return this;
    }

    /** tilt(tilt) */
    public c c(float tilt)
    {
        this.tilt = tilt;
        return this;
    }

    /** build() */
    public CameraPosition a()
    {
        return new CameraPosition(target, zoom, tilt, bearing);
    }
}
