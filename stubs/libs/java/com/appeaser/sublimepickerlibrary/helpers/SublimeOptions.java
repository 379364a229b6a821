// Stand-in for SublimePicker's SublimeOptions: which pickers the SublimePicker shows (display
// options), which one first, the allowed date range and the preset date. Parcelable, so it can
// travel in a fragment's arguments.
package com.appeaser.sublimepickerlibrary.helpers;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unlike SublimePicker, this stub has no recurrence-picker display flag, so only the date and time
 * pickers can be switched on.
 */
public class SublimeOptions implements Parcelable
{
    /** Which picker shows first. */
    public enum Picker
    {
        DATE_PICKER,
        TIME_PICKER,
        REPEAT_OPTION_PICKER,
        INVALID
    }

    public static final int ACTIVATE_DATE_PICKER = 0x01;
    public static final int ACTIVATE_TIME_PICKER = 0x02;

    private int displayOptions = ACTIVATE_DATE_PICKER | ACTIVATE_TIME_PICKER;
    private Picker pickerToShow = Picker.DATE_PICKER;
    private long minDate = Long.MIN_VALUE;
    private long maxDate = Long.MIN_VALUE;
    private int year = -1;
    private int month;
    private int day;

    public SublimeOptions()
    {
    }

    /**
     * Stores any value unchecked, where SublimePicker throws IllegalArgumentException for display
     * options it does not accept.
     */
    public SublimeOptions setDisplayOptions(int displayOptions)
    {
        this.displayOptions = displayOptions;
        return this;
    }

    public SublimeOptions setPickerToShow(Picker picker)
    {
        pickerToShow = picker;
        return this;
    }

    /** Milliseconds; Long.MIN_VALUE leaves that end open. */
    public SublimeOptions setDateRange(long minDate, long maxDate)
    {
        this.minDate = minDate;
        this.maxDate = maxDate;
        return this;
    }

    /** The month counts from 0. */
    public SublimeOptions setDateParams(int year, int month, int day)
    {
        this.year = year;
        this.month = month;
        this.day = day;
        return this;
    }

    public boolean isDatePickerActive()
    {
        return (displayOptions & ACTIVATE_DATE_PICKER) != 0;
    }

    public boolean isTimePickerActive()
    {
        return (displayOptions & ACTIVATE_TIME_PICKER) != 0;
    }

    public Picker getPickerToShow()
    {
        return pickerToShow;
    }

    public long getMinDate()
    {
        return minDate;
    }

    public long getMaxDate()
    {
        return maxDate;
    }

    /** The preset {year, month (0-11), day}, or null when none was set. */
    public int[] getDateParams()
    {
        return year < 0 ? null : new int[]{year, month, day};
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeInt(displayOptions);
        out.writeString(pickerToShow.name());
        out.writeLong(minDate);
        out.writeLong(maxDate);
        out.writeInt(year);
        out.writeInt(month);
        out.writeInt(day);
    }

    public static final Creator<SublimeOptions> CREATOR = new Creator<SublimeOptions>()
    {
        @Override
        public SublimeOptions createFromParcel(Parcel in)
        {
            SublimeOptions options = new SublimeOptions();
            options.displayOptions = in.readInt();
            options.pickerToShow = Picker.valueOf(in.readString());
            options.minDate = in.readLong();
            options.maxDate = in.readLong();
            options.year = in.readInt();
            options.month = in.readInt();
            options.day = in.readInt();
            return options;
        }

        @Override
        public SublimeOptions[] newArray(int size)
        {
            return new SublimeOptions[size];
        }
    };
}
