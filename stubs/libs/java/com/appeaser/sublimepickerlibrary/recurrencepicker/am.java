// Stand-in for SublimePicker's SublimeRecurrencePicker.RecurrenceOption (short name am): how an
// event repeats.
package com.appeaser.sublimepickerlibrary.recurrencepicker;

public enum am
{
    DOES_NOT_REPEAT,
    DAILY,
    WEEKLY,
    MONTHLY,
    YEARLY,
    CUSTOM
}
