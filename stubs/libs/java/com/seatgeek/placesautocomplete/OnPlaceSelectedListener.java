// Stand-in for the places autocomplete library's OnPlaceSelectedListener: told which suggestion
// the user picked.
package com.seatgeek.placesautocomplete;

import com.seatgeek.placesautocomplete.model.Place;

public interface OnPlaceSelectedListener
{
    void onPlaceSelected(Place place);
}
