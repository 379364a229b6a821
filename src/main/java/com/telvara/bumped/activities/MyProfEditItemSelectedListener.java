/*
 * Spinner selection listener for the profile editor. Both callbacks are empty, so selecting or
 * clearing an item changes nothing on the activity.
 */
package com.telvara.bumped.activities;

import android.view.View;
import android.widget.AdapterView;

class MyProfEditItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final MyProfEditActivity activity;
    MyProfEditItemSelectedListener(MyProfEditActivity activity)
    {
        this.activity=activity;
    }
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }
