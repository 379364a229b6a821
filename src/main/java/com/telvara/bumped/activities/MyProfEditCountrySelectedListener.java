/*
 * Receives the chosen country, stores its name on the activity, shows it with a leading space, and
 * closes the picker found by its fragment tag; the country code is not used.
 */
package com.telvara.bumped.activities;

import android.support.v4.app.DialogFragment;

import com.juanpabloprado.countrypicker.CountryPickerListener;

class MyProfEditCountrySelectedListener implements CountryPickerListener{
        final MyProfEditCountryPickerListener listener;
    MyProfEditCountrySelectedListener(MyProfEditCountryPickerListener listener)
    {
        this.listener=listener;
    }
            @Override
            public void onSelectCountry(String name, String code) {
                listener.activity.country = name;
                listener.activity.countryText.setText(" " + listener.activity.country);
                DialogFragment picker =
                        (DialogFragment)listener.activity.getSupportFragmentManager().findFragmentByTag("CountryPicker");
                // findFragmentByTag returns null when no fragment holds the tag, so the picker
                // must still be attached at this point.
                picker.dismiss();
            }
        };
