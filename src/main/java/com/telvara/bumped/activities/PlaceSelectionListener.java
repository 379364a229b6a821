/*
 * When the user picks an autocomplete suggestion, it asks the activity's autocomplete view for
 * that place's full details and passes the result to a CreateEventPlaceDetailsCallback bound to
 * this listener.
 */
package com.telvara.bumped.activities;

import com.seatgeek.placesautocomplete.OnPlaceSelectedListener;
import com.seatgeek.placesautocomplete.model.Place;

/**
 * Asynchronous method for getting details of selected place
 */
class PlaceSelectionListener implements OnPlaceSelectedListener {

    final CreateEventActivity activity;

    PlaceSelectionListener(CreateEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaceSelected(Place place) {
        activity.locationAutocomplete.getDetailsFor(place, new CreateEventPlaceDetailsCallback(this));
    }

}
