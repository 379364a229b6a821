// Stand-in for Google Maps' OnMapReadyCallback (short name e).
package com.google.android.gms.maps;

public interface e
{
    /** onMapReady(googleMap) */
    void a(c googleMap);
}
