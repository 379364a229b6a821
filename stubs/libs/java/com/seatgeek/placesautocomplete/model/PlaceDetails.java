// Stand-in for the places autocomplete library's PlaceDetails: a place's name, address and
// geometry, as the details look-up returns them.
package com.seatgeek.placesautocomplete.model;

public class PlaceDetails
{
    public final String place_id;
    public final String name;
    public final String formatted_address;
    public final PlaceGeometry geometry;

    public PlaceDetails(String place_id, String name, String formatted_address, PlaceGeometry geometry)
    {
        this.place_id = place_id;
        this.name = name;
        this.formatted_address = formatted_address;
        this.geometry = geometry;
    }
}
