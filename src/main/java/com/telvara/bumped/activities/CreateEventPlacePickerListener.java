package com.telvara.bumped.activities;

import android.content.Intent;
import android.view.View;

import com.telvara.bumped.util.UiUtils;

class CreateEventPlacePickerListener implements View.OnClickListener {
    final CreateEventActivity activity;

    CreateEventPlacePickerListener(CreateEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden first so it does not stay over the picker.
        try {
            UiUtils.hideKeyboard(activity.timeInput);
            Intent i = new com.google.android.gms.location.places.a.b().a(activity);
            // Request code 300 identifies this result when it returns to the activity.
            this.activity.startActivityForResult(i, 300);
        } catch (com.google.android.gms.common.d e) {
            e.printStackTrace();
        } catch (com.google.android.gms.common.c e) {
            e.printStackTrace();
        }
    }
}
