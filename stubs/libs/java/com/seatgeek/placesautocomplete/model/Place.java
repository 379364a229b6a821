// Stand-in for the places autocomplete library's Place: one suggestion of the look-up, its text
// and its place id.
package com.seatgeek.placesautocomplete.model;

public class Place
{
    public final String description;
    public final String place_id;

    public Place(String description, String place_id)
    {
        this.description = description;
        this.place_id = place_id;
    }

    @Override
    public String toString()
    {
        return description;
    }
}
