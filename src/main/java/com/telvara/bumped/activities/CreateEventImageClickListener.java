/*
 * Click handler that forwards every tap to the create-event activity's showImageSheet and holds
 * that activity for the listener's lifetime.
 */
package com.telvara.bumped.activities;

import android.view.View;

/**
 * Only shows the image sheet. No form state changes on the click itself.
 */
class CreateEventImageClickListener implements View.OnClickListener {
    final CreateEventActivity activity;

    CreateEventImageClickListener(CreateEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showImageSheet();
    }
}
