/*
 * Click handler that forwards every tap to the create-event activity's showTimePicker. The picked
 * values are stored elsewhere, not here.
 */
package com.telvara.bumped.activities;

import android.view.View;

/**
 * Only opens the time picker. No form state changes on the click itself.
 */
class CreateEventTimeClickListener implements View.OnClickListener {
    final CreateEventActivity activity;

    CreateEventTimeClickListener(CreateEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showTimePicker();
    }
}
