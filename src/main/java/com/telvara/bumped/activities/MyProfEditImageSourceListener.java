/*
 * Maps the chosen item of the picture source sheet to the image picker: the gallery item opens the
 * gallery and the camera item opens the camera.
 */
package com.telvara.bumped.activities;

import android.content.DialogInterface;

import com.telvara.bumped.R;

import pl.aprilapps.easyphotopicker.EasyImage;

class MyProfEditImageSourceListener implements DialogInterface.OnClickListener {
    final MyProfEditActivity activity;
    MyProfEditImageSourceListener(MyProfEditActivity activity)
    {
        this.activity=activity;
    }
        @Override
        public void onClick(DialogInterface dialog, int which) {

            // which is compared with resource ids, not list positions, so any other id does
            // nothing.
            switch (which) {
                case R.id.bs_gallery:
                    EasyImage.openGallery(activity, 0);
                    break;
                case R.id.bs_camera:
                    EasyImage.openCamera(activity, 0);
                    break;
            }
        }
    }
