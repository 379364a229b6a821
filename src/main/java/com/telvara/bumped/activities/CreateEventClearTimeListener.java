/*
 * Click handler on the create-event form that undoes a picked date and time. It writes straight
 * into the activity's fields rather than calling a method on it.
 */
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
        // Empties the visible time text so the field matches the reset values below.
        this.activity.timeInput.setText("");
        // Resets the same fields CreateEventDateTimeCallback sets: hasTime back to "N" and the five
        // picked date and time fields to 0.
        this.activity.hasTime = "N";
        this.activity.pickedYear = 0;
        this.activity.pickedMonth = 0;
        this.activity.pickedDay = 0;
        this.activity.pickedHour = 0;
        this.activity.pickedMinute = 0;
    }
}
