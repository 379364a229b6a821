// Stand-in for Google Maps' LatLng: a latitude (a) and longitude (b) in degrees.
package com.google.android.gms.maps.model;

public final class LatLng
{
    /** latitude */
    public final double a;
    /** longitude */
    public final double b;

    public LatLng(double latitude, double longitude)
    {
        this.a = latitude;
        this.b = longitude;
    }

    @Override
    public String toString()
    {
        return "lat/lng: (" + a + "," + b + ")";
    }
}
