/*
 * Watches the venue field. Once more than two characters are typed it swaps the location icon for
 * the loader, and on every change it discards the previously chosen place, clearing its name,
 * label and coordinates.
 */
package com.telvara.bumped.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * TextWatcher for the editBox of Venue
 */

class EventLocationTextWatcher implements TextWatcher {
    final CreateEventActivity activity;

    EventLocationTextWatcher(CreateEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Two characters or fewer restore the icon; for example, "ab" shows the icon and "abc"
        // shows the loader.
        if (s.length() > 2) {
            activity.locationIcon.setVisibility(View.GONE);
            activity.locationLoader.setVisibility(View.VISIBLE);
        } else {
            activity.locationIcon.setVisibility(View.VISIBLE);
            activity.locationLoader.setVisibility(View.GONE);
        }

        // clear the previously selected place
        activity.locationName = "";
        activity.locationText.setVisibility(View.GONE);
        activity.locationText.setText("");
        // The coordinates reset to 0.0 on every keystroke, so a place must be picked again after
        // any edit.
        activity.mapLatitude = 0.0d;
        activity.mapLongitude = 0.0d;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
