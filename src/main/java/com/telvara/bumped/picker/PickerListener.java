/*
 * Receives the picker's outcome: a cancel, or the chosen date, time, recurrence option and rule.
 */
package com.telvara.bumped.picker;

import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

public interface PickerListener
{
	public void onCancelled();
	public void onDateTimeRecurrenceSet(int selectedYear, int selectedMonth, int selectedDay, int hourOfDay, int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule);
}
