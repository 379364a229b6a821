package com.telvara.bumped.activities;

import android.view.View;

import com.juanpabloprado.countrypicker.f;

class MyProfEditCountryPickerListener implements View.OnClickListener{
        final MyProfEditActivity activity;
    MyProfEditCountryPickerListener(MyProfEditActivity activity)
    {
        this.activity=activity;
    }
            @Override
            public void onClick(View v) {
                f picker =
                        f.a("Select your Country",new MyProfEditCountrySelectedListener(this));
                // The same CountryPicker tag is looked up again in the selection listener to close
                // this dialog.
                picker.a(activity.getSupportFragmentManager(), "CountryPicker");
            }
        };
