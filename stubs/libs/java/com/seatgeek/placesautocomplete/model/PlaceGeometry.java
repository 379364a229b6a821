// Stand-in for the places autocomplete library's PlaceGeometry: where a place lies.
package com.seatgeek.placesautocomplete.model;

public class PlaceGeometry
{
    public final PlaceLocation location;

    public PlaceGeometry(PlaceLocation location)
    {
        this.location = location;
    }
}
