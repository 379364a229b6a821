package com.telvara.bumped.picker;

import com.appeaser.sublimepickerlibrary.SublimePicker;
import com.appeaser.sublimepickerlibrary.helpers.SublimeListener;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

/**
 * Relays both picker outcomes to the owner's listener, which may be null. owner.dismiss() is called
 * after the listener on both paths.
 */
class PickerCallbackAdapter extends SublimeListener
{
	final SublimePickerFragment owner;

	PickerCallbackAdapter(SublimePickerFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void onCancelled()
	{
		if (owner.listener != null)
		{
			owner.listener.onCancelled();
		}
		owner.dismiss();
	}

	@Override
	public void onDateTimeRecurrenceSet(SublimePicker sublimeMaterialPicker, int selectedYear, int selectedMonth, int selectedDay, int hourOfDay, int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule)
	{
		if (owner.listener != null)
		{
			owner.listener.onDateTimeRecurrenceSet(selectedYear, selectedMonth, selectedDay, hourOfDay, minute, recurrenceOption, recurrenceRule);
		}
		owner.dismiss();
	}
}
