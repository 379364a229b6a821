/*
 * Click handler that holds the own-profile activity. It has no state or checks, so any offline
 * handling belongs to showPicSourceSheet.
 */
package com.telvara.bumped.activities;

import android.view.View;

class MyProfPicSourceListener implements View.OnClickListener {

    final MyProfActivity activity;

    MyProfPicSourceListener(MyProfActivity mpa) {
        activity = mpa;
    }

    @Override
    public void onClick(View view) {
        // A tap only opens the picture source sheet.
        activity.showPicSourceSheet();
    }
}
