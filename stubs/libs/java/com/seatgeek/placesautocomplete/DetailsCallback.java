// Stand-in for the places autocomplete library's DetailsCallback: gets the details of a place, or
// the failure, on the main thread.
package com.seatgeek.placesautocomplete;

import com.seatgeek.placesautocomplete.model.PlaceDetails;

public interface DetailsCallback
{
    void onSuccess(PlaceDetails details);

    void onFailure(Throwable failure);
}
