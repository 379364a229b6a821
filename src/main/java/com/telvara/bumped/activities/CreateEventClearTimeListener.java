package com.telvara.bumped.activities;

import android.view.View;

/**
 * Clears the chosen date and time.
 */
class CreateEventClearTimeListener implements View.OnClickListener {
    final CreateEventActivity activity;

    CreateEventClearTimeListener(CreateEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.timeInput.setText("");
        // Resets the same fields CreateEventDateTimeCallback sets: hasTime back to "N" and all
        // five reservedInt fields to 0.
        this.activity.hasTime = "N";
        this.activity.reservedInt1 = 0;
        this.activity.reservedInt2 = 0;
        this.activity.reservedInt3 = 0;
        this.activity.reservedInt4 = 0;
        this.activity.reservedInt5 = 0;
    }
}
