/*
 * Receives the date and time picker's result and shows it in the form. It sets hasTime to "Y" as
 * the marker that a time was chosen.
 */
package com.telvara.bumped.activities;

import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.telvara.bumped.picker.PickerListener;

/**
 * Stores the picked date and time in pickedYear..pickedMinute and renders them in timeInput.
 */
class CreateEventDateTimeCallback implements PickerListener {
    final CreateEventActivity activity;

    CreateEventDateTimeCallback(CreateEventActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancelling leaves any earlier picked values and the timeInput text unchanged.
     */
    @Override
    public void onCancelled() {

    }

    @Override
    public void onDateTimeRecurrenceSet(int year, int month, int day, int hour, int minute, SublimeRecurrencePicker.RecurrenceOption option, String recurrenceRule) {
        activity.pickedDay = day;
        // The month is stored one higher than the picker reports, so a picked month of 2 is kept
        // and shown as 03.
        activity.pickedMonth = month + 1;
        activity.pickedYear = year;
        activity.pickedHour = hour;
        activity.pickedMinute = minute;
        activity.hasTime = "Y";
        // The text is built from a title span and a smaller time span. Each part is padded to two
        // digits, so day 5 with hour 9 and minute 7 shows as "05-…" followed by a small "09:07".
        activity.timeInput.setText(activity
                .createTitleSpan(String.format("%02d", activity.pickedDay) + "-" +
                        String.format("%02d", activity.pickedMonth) + "-" +
                        activity.pickedYear)
                .append(" ")
                .append(activity
                        .createSmallSpan(String.format("%02d", activity.pickedHour) + ":" +
                                String.format("%02d", activity.pickedMinute))));
    }
}
