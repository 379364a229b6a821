// Stand-in for SublimePicker's SublimeRecurrencePicker: only its RecurrenceOption, how an event
// repeats.
package com.appeaser.sublimepickerlibrary.recurrencepicker;

public class SublimeRecurrencePicker
{
    public enum RecurrenceOption
    {
        DOES_NOT_REPEAT,
        DAILY,
        WEEKLY,
        MONTHLY,
        YEARLY,
        CUSTOM
    }
}
