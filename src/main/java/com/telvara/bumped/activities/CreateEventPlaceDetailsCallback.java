/*
 * Applies the outcome of a place details lookup to the event form, reaching the activity through
 * the PlaceSelectionListener host. Both paths hide the loading spinner and show the location icon
 * again. Failure clears the name, hides the label and zeroes both coordinates. Success stores the
 * name and coordinates and sets hasMap to "Y".
 */
package com.telvara.bumped.activities;

import android.text.Html;
import android.util.Log;
import android.view.View;

import com.seatgeek.placesautocomplete.DetailsCallback;
import com.seatgeek.placesautocomplete.model.PlaceDetails;

class CreateEventPlaceDetailsCallback implements DetailsCallback {
    final PlaceSelectionListener host;

    CreateEventPlaceDetailsCallback(PlaceSelectionListener host) {
        this.host = host;
    }

    @Override
    public void onFailure(Throwable throwable) {
        Log.e(host.activity.tag, "Places error " + throwable);
        host.activity.locationIcon.setVisibility(View.VISIBLE);
        host.activity.locationLoader.setVisibility(View.GONE);
        host.activity.locationName = "";
        host.activity.locationText.setVisibility(View.GONE);
        host.activity.locationText.setText("");
        // Zeroed coordinates mark that no usable location is held.
        host.activity.mapLatitude = 0.0;
        host.activity.mapLongitude = 0.0;
    }

    @Override
    public void onSuccess(PlaceDetails placeDetails) {
        host.activity.locationText.setVisibility(View.VISIBLE);
        host.activity.locationName = "" + placeDetails.name;
        // The name goes through Html.fromHtml, so HTML entities in it are decoded before display
        // after the bold prefix.
        host.activity.locationText.setText(host.activity.createBoldSmallSpan("Location selected: ").append(Html.fromHtml(host.activity.locationName)));
        host.activity.mapLatitude = placeDetails.geometry.location.lat;
        host.activity.mapLongitude = placeDetails.geometry.location.lng;
        host.activity.hasMap = "Y";
        host.activity.locationIcon.setVisibility(View.VISIBLE);
        host.activity.locationLoader.setVisibility(View.GONE);
    }
}
