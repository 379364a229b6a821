/*
 * Opens the Google Play services place picker from the event form. The keyboard is hidden first so
 * it does not stay over the picker. The picker result comes back to the activity's
 * onActivityResult under request code 300.
 */
package com.telvara.bumped.activities;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.telvara.bumped.util.UiUtils;

class CreateEventPlacePickerListener implements View.OnClickListener {
    final CreateEventActivity activity;

    CreateEventPlacePickerListener(CreateEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            UiUtils.hideKeyboard(activity.timeInput);
            Intent i = new PlacePicker.IntentBuilder().build(activity);
            this.activity.startActivityForResult(i, 300);
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
    }
}
