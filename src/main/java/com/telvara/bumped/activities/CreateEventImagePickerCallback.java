/*
 * Routes EasyImage results back into the event form. A picked or captured file goes to loadImage
 * on the activity. A cancelled camera capture has its leftover photo file deleted, so abandoned
 * shots are not left on storage.
 */
package com.telvara.bumped.activities;

import java.io.File;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

/**
 * The activity reference gives onImagePicked and onCanceled their target and the context EasyImage
 * needs to look up the cancelled photo.
 */
class CreateEventImagePickerCallback extends DefaultCallback {
    final CreateEventActivity activity;

    CreateEventImagePickerCallback(CreateEventActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCanceled(EasyImage.ImageSource source, int type) {
        // Cleanup is needed only for CAMERA. It deletes the file from EasyImage.lastlyTakenButCanceledPhoto
        // when one exists.
        if (source == EasyImage.ImageSource.CAMERA) {
            File photoFile = EasyImage.lastlyTakenButCanceledPhoto(activity);
            if (photoFile != null) photoFile.delete();
        }
    }

    @Override
    public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
        // The file goes on as given; loading and showing it is left to the activity.
        activity.loadImage(imageFile);
    }

    @Override
    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
    }
}
