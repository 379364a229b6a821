// Stand-in for SublimePicker's SublimeListener (short name a_2): told when the user cancels or
// confirms the picker.
package com.appeaser.sublimepickerlibrary.helpers;

import com.appeaser.sublimepickerlibrary.SublimePicker;
import com.appeaser.sublimepickerlibrary.recurrencepicker.am;

public abstract class a_2
{
    /** onCancelled() */
    public abstract void a();

    /** onDateTimeRecurrenceSet(picker, year, monthOfYear (0-11), dayOfMonth, hourOfDay, minute, recurrenceOption, recurrenceRule) */
    public abstract void a(SublimePicker sublimeMaterialPicker, int year, int monthOfYear, int dayOfMonth,
                           int hourOfDay, int minute, am recurrenceOption, String recurrenceRule);
}
