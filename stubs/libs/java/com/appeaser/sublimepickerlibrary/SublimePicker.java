// Stand-in for SublimePicker's SublimePicker view: the date picker and/or time picker that the
// SublimeOptions activate (a button switches between them), with Cancel and OK; OK reports the
// picked date (month 0-11) and time (-1 when the time picker is off) to the SublimeListener.
package com.appeaser.sublimepickerlibrary;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.helpers.SublimeListener;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

import java.util.Calendar;

/**
 * Builds a vertical layout of platform DatePicker and TimePicker views with Cancel and OK buttons,
 * rebuilding it on each initializePicker call. The real library draws its own date and time
 * pickers and also offers a recurrence picker, which this stub never shows.
 */
public class SublimePicker extends LinearLayout
{
    private DatePicker datePicker;
    private TimePicker timePicker;
    private Button switchButton;
    private SublimeListener listener;

    public SublimePicker(Context context)
    {
        this(context, null);
    }

    public SublimePicker(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Null options show both pickers, date first. */
    public void initializePicker(SublimeOptions options, SublimeListener listener)
    {
        if (options == null)
            options = new SublimeOptions();
        this.listener = listener;
        removeAllViews();
        datePicker = null;
        timePicker = null;
        switchButton = null;
        Context context = getContext();
        boolean date = options.isDatePickerActive() || !options.isTimePickerActive();
        boolean time = options.isTimePickerActive();
        Calendar now = Calendar.getInstance();
        if (date)
        {
            datePicker = new DatePicker(context);
            int[] preset = options.getDateParams();
            if (preset != null)
                datePicker.init(preset[0], preset[1], preset[2], null);
            else
                datePicker.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), null);
            if (options.getMinDate() != Long.MIN_VALUE)
                datePicker.setMinDate(options.getMinDate());
            if (options.getMaxDate() != Long.MIN_VALUE)
                datePicker.setMaxDate(options.getMaxDate());
            addView(datePicker);
        }
        if (time)
        {
            timePicker = new TimePicker(context);
            timePicker.setIs24HourView(DateFormat.is24HourFormat(context));
            timePicker.setCurrentHour(now.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(now.get(Calendar.MINUTE));
            addView(timePicker);
        }
        if (date && time)
        {
            switchButton = new Button(context);
            switchButton.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    showTimePicker(datePicker.getVisibility() == VISIBLE);
                }
            });
            addView(switchButton);
        }
        showTimePicker(time && (!date || options.getPickerToShow() == SublimeOptions.Picker.TIME_PICKER));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                SublimePicker.this.listener.onCancelled();
            }
        });
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                confirm();
            }
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        addView(buttons);
    }

    private void showTimePicker(boolean timeShown)
    {
        if (datePicker != null)
            datePicker.setVisibility(timeShown ? GONE : VISIBLE);
        if (timePicker != null)
            timePicker.setVisibility(timeShown ? VISIBLE : GONE);
        if (switchButton != null)
            switchButton.setText(timeShown ? "Set date" : "Set time");
    }

    private void confirm()
    {
        Calendar now = Calendar.getInstance();
        int year = datePicker != null ? datePicker.getYear() : now.get(Calendar.YEAR);
        int month = datePicker != null ? datePicker.getMonth() : now.get(Calendar.MONTH);
        int day = datePicker != null ? datePicker.getDayOfMonth() : now.get(Calendar.DAY_OF_MONTH);
        int hour = timePicker != null ? timePicker.getCurrentHour() : -1;
        int minute = timePicker != null ? timePicker.getCurrentMinute() : -1;
        // OK always reports DOES_NOT_REPEAT with a null rule, whatever the options ask for,
        // whereas the real picker reports the recurrence the user chose.
        listener.onDateTimeRecurrenceSet(this, year, month, day, hour, minute,
                SublimeRecurrencePicker.RecurrenceOption.DOES_NOT_REPEAT, null);
    }
}
