/*
 * Image load callback for the profile picture. profImage is enabled only once an image has loaded,
 * and on Lollipop and later the loaded bitmap is handed to applyPalette.
 */
package com.telvara.bumped.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

import com.telvara.bumped.views.volley.VolleyCallback;

class ProfileImageLoadListener implements VolleyCallback {

    final UserProfActivity activity;

    ProfileImageLoadListener(UserProfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageUnavailable() {
        activity.profImage.setEnabled(false);
    }

    @Override
    public void onImageLoaded() {
        activity.profImage.setEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Assumes the loaded drawable is a BitmapDrawable; any other drawable type makes this
            // cast throw ClassCastException.
            Bitmap bitmap = ((BitmapDrawable) activity.profImage.getDrawable()).getBitmap();
            activity.applyPalette(bitmap);
        }
    }
}
