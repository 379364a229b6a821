/*
 * Click handler built with the own-profile activity. Each tap triggers the activity's
 * crop-and-upload step, with no checks made here.
 */
package com.telvara.bumped.activities;

import android.view.View;

class MyProfCropDoneListener implements View.OnClickListener {

    final MyProfActivity activity;

    MyProfCropDoneListener(MyProfActivity mpa) {
        activity = mpa;
    }

    @Override
    public void onClick(View view) {
        // Delegates entirely to the activity's cropAndUpload; this listener holds no state.
        activity.cropAndUpload();
    }
}
