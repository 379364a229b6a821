/*
 * Restores the location icon when the autocomplete field publishes results, swapping out the
 * loading spinner shown while the query runs.
 */
package com.telvara.bumped.activities;

import android.view.View;

import com.seatgeek.placesautocomplete.util.OnPlacesResultPublishedListener;

class CreateEventPlacesResultListener implements OnPlacesResultPublishedListener {
    final CreateEventActivity activity;

    CreateEventPlacesResultListener(CreateEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnPlacesResultPublished() {
        this.activity.locationIcon.setVisibility(View.VISIBLE);
        this.activity.locationLoader.setVisibility(View.GONE);
    }
}
