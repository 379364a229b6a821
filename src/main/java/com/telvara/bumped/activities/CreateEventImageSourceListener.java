/*
 * Starts the EasyImage flow that the user picked in the image source menu. The gallery and camera
 * item ids choose the source, and any other value does nothing.
 */
package com.telvara.bumped.activities;

import android.content.DialogInterface;

import com.telvara.bumped.R;

import pl.aprilapps.easyphotopicker.EasyImage;

class CreateEventImageSourceListener implements DialogInterface.OnClickListener {
    final CreateEventActivity activity;

    CreateEventImageSourceListener(CreateEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (which) {
            case R.id.bs_gallery:
                // The 0 passed here comes back as the type argument in the picker callbacks.
                EasyImage.openGallery(activity, 0);
                break;
            case R.id.bs_camera:
                EasyImage.openCamera(activity, 0);
                break;
        }
    }
}
