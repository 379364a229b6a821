/*
 * Click handler that forwards each tap to MyProfActivity.rotateCropperImage, using the activity
 * reference given at construction.
 */
package com.telvara.bumped.activities;

import android.view.View;

class MyProfRotateListener implements View.OnClickListener {

    final MyProfActivity activity;

    MyProfRotateListener(MyProfActivity mpa) {
        activity = mpa;
    }

    @Override
    public void onClick(View view) {
        // A tap only rotates the cropper image; nothing is loaded here.
        activity.rotateCropperImage();
    }
}
