// Stand-in for SublimePicker's SublimeOptions.Picker (short name e): which picker shows first.
package com.appeaser.sublimepickerlibrary.helpers;

public enum e
{
    DATE_PICKER,
    TIME_PICKER,
    REPEAT_OPTION_PICKER,
    INVALID
}
