// Stand-in for SublimePicker's SublimeListener told when the user cancels or
// confirms the picker.
package com.appeaser.sublimepickerlibrary.helpers;

import com.appeaser.sublimepickerlibrary.SublimePicker;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

public abstract class SublimeListener
{
    public abstract void onCancelled();

    /** monthOfYear counts from 0. */
    public abstract void onDateTimeRecurrenceSet(SublimePicker sublimeMaterialPicker, int year, int monthOfYear,
            int dayOfMonth, int hourOfDay, int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
            String recurrenceRule);
}
