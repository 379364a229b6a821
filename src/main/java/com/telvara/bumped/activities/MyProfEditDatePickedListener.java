/*
 * Receives the date chosen in the birth date picker. It stores day, month and year on the
 * activity, sets dobFlag to "Y" and shows the date as day-month-year; hour, minute and recurrence
 * are ignored.
 */
package com.telvara.bumped.activities;

import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.telvara.bumped.picker.PickerListener;

class MyProfEditDatePickedListener implements PickerListener {
    final MyProfEditActivity activity;
    MyProfEditDatePickedListener(MyProfEditActivity activity)
    {
        this.activity=activity;
    }
        @Override
        public void onCancelled() {

        }

        @Override
        public void onDateTimeRecurrenceSet(int year, int monthOfYear,
                                            int dayOfMonth,
                                            int hourOfDay, int minute,
                                            SublimeRecurrencePicker.RecurrenceOption recurrence,
                                            String recurrenceRule) {
            activity.dobDay = dayOfMonth;
            // The month is stored one higher than the picker reports it, so a monthOfYear of 4 is
            // saved as 5.
            activity.dobMonth = monthOfYear + 1;
            activity.dobYear = year;
            activity. dobFlag = "Y";
            // Padded fields give fixed widths: day 7, month 5, year 1990 display as "07-05-1990".
            activity.dobEdit.setText(String.format("%02d", activity.dobDay) + "-" + String.format("%02d", activity.dobMonth) + "-" + String.format("%04d", activity.dobYear));
        }
    }
