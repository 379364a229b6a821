/*
 * Image picker callbacks. A picked file goes to the activity to be loaded and scaled, and picker
 * errors are ignored.
 */
package com.telvara.bumped.activities;

import java.io.File;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

class MyProfPhotoPickerListener extends DefaultCallback {

    final MyProfActivity activity;

    MyProfPhotoPickerListener(MyProfActivity mpa) {
        activity = mpa;
    }

    @Override
    public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
        activity.loadAndScaleBitmap(imageFile);
    }

    @Override
    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {    }

    @Override
    public void onCanceled(EasyImage.ImageSource source, int type) {
        if (source == EasyImage.ImageSource.CAMERA) {
            // Only a cancelled camera capture can leave a photo file behind. Null means there is
            // none, and the result of delete is not checked.
            File photoFile = EasyImage.lastlyTakenButCanceledPhoto(activity);
            if (photoFile != null) {
                photoFile.delete();
            }
        }
    }
}
