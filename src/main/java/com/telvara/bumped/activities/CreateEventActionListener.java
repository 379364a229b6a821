package com.telvara.bumped.activities;

import android.view.View;

/**
 * Only opens the time picker. No form state changes on the click itself.
 */
class CreateEventActionListener implements View.OnClickListener {
    final CreateEventActivity activity;

    CreateEventActionListener(CreateEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showTimePicker();
    }
}
