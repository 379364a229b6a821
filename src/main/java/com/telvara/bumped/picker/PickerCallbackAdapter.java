package com.telvara.bumped.picker;

import com.appeaser.sublimepickerlibrary.SublimePicker;
import com.appeaser.sublimepickerlibrary.recurrencepicker.am;

/**
 * Relays both picker outcomes to the owner's listener, which may be null. owner.a() is called
 * after the listener on both paths.
 */
class PickerCallbackAdapter extends com.appeaser.sublimepickerlibrary.helpers.a_2
{
	final SublimePickerFragment owner;

	PickerCallbackAdapter(SublimePickerFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void a()
	{
		if (owner.listener != null)
		{
			owner.listener.onCancelled();
		}
		owner.dismiss();
	}

	@Override
	public void a(SublimePicker sublimeMaterialPicker, int selectedYear, int selectedMonth, int selectedDay, int hourOfDay, int minute, am recurrenceOption, String recurrenceRule)
	{
		if (owner.listener != null)
		{
			owner.listener.onDateTimeRecurrenceSet(selectedYear, selectedMonth, selectedDay, hourOfDay, minute, recurrenceOption, recurrenceRule);
		}
		owner.dismiss();
	}
}
