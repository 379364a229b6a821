/*
 * Click handler that forwards each tap to snapImage on the cropper view of the MyProfActivity
 * given at construction.
 */
package com.telvara.bumped.activities;

import android.view.View;

class MyProfSnapListener implements View.OnClickListener {

    final MyProfActivity activity;

    MyProfSnapListener(MyProfActivity mpa) {
        activity = mpa;
    }

    @Override
    public void onClick(View view) {
        // All handling is done by the cropper view; this listener keeps no state.
        activity.cropperView.snapImage();
    }
}
