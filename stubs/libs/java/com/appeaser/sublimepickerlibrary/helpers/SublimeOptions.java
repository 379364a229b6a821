// Stand-in for SublimePicker's SublimeOptions: which pickers the SublimePicker shows (display
// options), which one first, the allowed date range and the preset date. Parcelable, so it can
// travel in a fragment's arguments.
package com.appeaser.sublimepickerlibrary.helpers;

import android.os.Parcel;
import android.os.Parcelable;

public class SublimeOptions implements Parcelable
{
    /** ACTIVATE_DATE_PICKER */
    public static final int a = 0x01;
    /** ACTIVATE_TIME_PICKER */
    public static final int b_3 = 0x02;

    private int displayOptions = a | b_3;
    private e pickerToShow = e.DATE_PICKER;
    private long minDate = Long.MIN_VALUE;
    private long maxDate = Long.MIN_VALUE;
    private int year = -1;
    private int month;
    private int day;

    public SublimeOptions()
    {
    }

    /** setDisplayOptions(options) */
    public SublimeOptions a(int displayOptions)
    {
        this.displayOptions = displayOptions;
        return this;
    }

    /** setPickerToShow(picker) */
    public SublimeOptions a(e picker)
    {
        pickerToShow = picker;
        return this;
    }

    /** setDateRange(minDate, maxDate): milliseconds; Long.MIN_VALUE leaves that end open. */
    public SublimeOptions a(long minDate, long maxDate)
    {
        this.minDate = minDate;
        this.maxDate = maxDate;
        return this;
    }

    /** setDateParams(year, month (0-11), day) */
    public SublimeOptions a(int year, int month, int day)
    {
        this.year = year;
        this.month = month;
        this.day = day;
        return this;
    }

    public boolean isDatePickerActive()
    {
        return (displayOptions & a) != 0;
    }

    public boolean isTimePickerActive()
    {
        return (displayOptions & b_3) != 0;
    }

    public e getPickerToShow()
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
            options.pickerToShow = e.valueOf(in.readString());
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
