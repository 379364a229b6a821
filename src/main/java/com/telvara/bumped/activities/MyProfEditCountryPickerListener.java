/*
 * Opens a country picker dialog fragment under the tag "CountryPicker". The selection listener
 * receives this object and reaches the activity through it.
 */
package com.telvara.bumped.activities;

import android.view.View;

import com.juanpabloprado.countrypicker.CountryPicker;

class MyProfEditCountryPickerListener implements View.OnClickListener{
        final MyProfEditActivity activity;
    MyProfEditCountryPickerListener(MyProfEditActivity activity)
    {
        this.activity=activity;
    }
            @Override
            public void onClick(View v) {
                CountryPicker picker =
                        CountryPicker.getInstance("Select your Country",new MyProfEditCountrySelectedListener(this));
                // This tag must match the one MyProfEditCountrySelectedListener looks up to
                // dismiss the picker.
                picker.show(activity.getSupportFragmentManager(), "CountryPicker");
            }
        };
