/*
 * Preference fragment that fills itself from the preference_main XML resource when it is created,
 * after the superclass setup has run.
 */
package com.telvara.bumped.activities;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.telvara.bumped.R;

/**
 * Fragment to show settings
 */
public class SettingsFragment extends PreferenceFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_main);
    }
}
