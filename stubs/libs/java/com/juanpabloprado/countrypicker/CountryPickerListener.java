// Stand-in for CountryPicker's CountryPickerListener .
package com.juanpabloprado.countrypicker;

public interface CountryPickerListener
{
    /** The country's name and its ISO 3166 code. */
    void onSelectCountry(String name, String code);
}
