/*
 * Image-load callback for the profile picture. It disables the image view when no image is
 * available. Once the image loads it re-enables the view and, on Lollipop and later, extracts a
 * color palette from the bitmap.
 */
package com.telvara.bumped.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

import com.telvara.bumped.views.volley.VolleyCallback;

class MyProfBlurListener implements VolleyCallback {

    final MyProfActivity activity;

    MyProfBlurListener(MyProfActivity mpa) {
        activity = mpa;
    }

    @Override
    public void onImageUnavailable() {
        activity.profileImage.setEnabled(false);
    }

    @Override
    public void onImageLoaded() {
        activity.profileImage.setEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The cast expects the loaded drawable to be a BitmapDrawable.
            Bitmap bitmap = ((BitmapDrawable) activity.profileImage.getDrawable()).getBitmap();
            activity.extractPalette(bitmap);
        }
    }
}
