// Stand-in for the places autocomplete library's OnPlaceSelectedListener: told which suggestion
// the user picked.
package com.galrotro.placesautocomplete;

import com.galrotro.placesautocomplete.model.Place;

public interface OnPlaceSelectedListener
{
    void onPlaceSelected(Place place);
}
