// Stand-in for Google Places' Place (short name a_2): the name and coordinates of a picked place.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public class a_2
{
    private final CharSequence name;
    private final LatLng latLng;

    public a_2(CharSequence name, LatLng latLng)
    {
        this.name = name;
        this.latLng = latLng;
    }

    /** getName() */
    public CharSequence a()
    {
        return name;
    }

    /** getLatLng() */
    public LatLng b()
    {
        return latLng;
    }
}
