/*
 * Routes a choice from the profile photo sheet. Gallery and camera open the image picker with type
 * 0, and remove calls fetchProfile. Any other item id is ignored.
 */
package com.telvara.bumped.activities;

import android.content.DialogInterface;

import com.telvara.bumped.R;

import pl.aprilapps.easyphotopicker.EasyImage;

class MyProfPhotoDialogListener implements DialogInterface.OnClickListener {

    final MyProfActivity activity;

    MyProfPhotoDialogListener(MyProfActivity mpa) {
        activity = mpa;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int itemId) {
        switch (itemId) {
            case R.id.bs_gallery:
                EasyImage.openGallery(activity, 0);
                break;
            case R.id.bs_camera:
                EasyImage.openCamera(activity, 0);
                break;
            case R.id.bs_remove:
                activity.fetchProfile();
                break;
        }
    }
}
