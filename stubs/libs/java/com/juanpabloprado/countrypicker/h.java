// Stand-in for CountryPicker's CountryPickerListener (short name h).
package com.juanpabloprado.countrypicker;

public interface h
{
    /** onSelectCountry(name, code): the country's name and its ISO 3166 code. */
    void a(String name, String code);
}
