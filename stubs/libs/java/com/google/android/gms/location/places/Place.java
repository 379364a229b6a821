// Stand-in for Google Places' Place: the name and coordinates of a picked place.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public class Place
{
    private final CharSequence name;
    private final LatLng latLng;

    public Place(CharSequence name, LatLng latLng)
    {
        this.name = name;
        this.latLng = latLng;
    }

    public CharSequence getName()
    {
        return name;
    }

    public LatLng getLatLng()
    {
        return latLng;
    }
}
